/*
 * Declares the one method that injects a ManageExternalConfirmDialog, reached by casting its
 * component.
 */
package com.easy.apps.commons.ui.dialogs;

public interface ManageExternalConfirmDialog_GeneratedInjector {
  void injectManageExternalConfirmDialog(ManageExternalConfirmDialog manageExternalConfirmDialog);
}

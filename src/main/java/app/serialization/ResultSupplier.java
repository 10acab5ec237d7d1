/*
 * Supplies a bitmap each time it is invoked. Both the index 0 branch and the default branch load
 * it through DbUtil.getBitmap from the owner's path.
 */
package app.serialization;

import app.util2.DbUtil;

import kotlin.jvm.functions.Function0;

public final class ResultSupplier implements Function0<Object> {
    public final int index;
    public final CropImage owner;

    public ResultSupplier(CropImage owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return DbUtil.getBitmap(owner.path);
            default:
                return DbUtil.getBitmap(owner.path);
        }
    }
}

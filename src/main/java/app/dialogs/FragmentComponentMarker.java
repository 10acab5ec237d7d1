/*
 * Marker type with no members; ComponentFragment casts its generated component to it.
 */
package app.dialogs;

public interface FragmentComponentMarker
{
}

package app.prefs

/** The viewer's scroll modes; the page modes snap each page to the centre of the view. */
enum class ViewMode {
    VerticalInfinity, VerticalPage, HorizontalInfinity, HorizontalPage;

    fun isCentered() = this == VerticalPage || this == HorizontalPage
}

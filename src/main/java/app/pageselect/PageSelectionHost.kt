package app.pageselect

/** An activity hosting [PageSelectionFragment]: it hears when the pages or their selection change. */
interface PageSelectionHost

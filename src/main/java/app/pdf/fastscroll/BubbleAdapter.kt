package app.pdf.fastscroll

/** A list adapter whose rows label the fast-scroll bubble (see FastScrollTouchListener). */
interface BubbleAdapter

/*
 * Applies per-child visual transforms while a page list scrolls, or records the selected page of a
 * block, depending on which constructor built the object. When built with an EncodeOptions layout
 * manager, it walks every laid-out child on each scroll step. For each child it works out the
 * distance from the current page and passes it to the TransformerImpl held in transformer, which
 * must be set beforehand. When built with a block id and registry, it only stores each selected
 * position in the registry.
 */
package app.viewpager

import android.view.View
import app.json.FullSpec
import app.json.SimpleSpec
import pager.TransformerImpl
import state.BlockIndex
import state.BlockRegistry
import java.util.Locale

// Called on scroll events to apply optional/custom transformations to the page

class PageTransformerCallback : PageChangeCallback {
    constructor(layoutManager: EncodeOptions) {
        this.layoutManager = layoutManager
    }

    constructor(mBlockId: String, blockRegistry: BlockRegistry) {
        this.blockRegistry = blockRegistry
        this.blockId = mBlockId
    }

    private var layoutManager: EncodeOptions? = null
    private var blockId: String? = null
    private var blockRegistry: BlockRegistry? = null

    var transformer: PageTransformer? = null

    private fun handleScrollStart(position: Int) {

    }

    private fun handleScrollEnd(position: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {
        layoutManager?.let {
            // In layout-manager mode, state changes are ignored and the inherited handler is
            // skipped.
            return@onPageScrollStateChanged
        }
        super.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(position: Int, next: Float, previous: Int) {
        layoutManager?.let { lm ->
            transformer?.let { trans ->
                val negatedOffset = -next

                var index = 0
                while (index < lm.childCount) {
                    val childAt: View? = lm.getChildAt(index)
                    // A null child throws IllegalStateException, with the index and the child
                    // count in the message.
                    checkNotNull(childAt) {
                        String.format(
                            Locale.US,
                            "LayoutManager returned a null child at pos %d/%d while transforming pages",
                            index, lm.childCount
                        )
                    }

                    // This is the child's distance from the visible page in page widths: 0 for the
                    // current page, positive for pages ahead. Example: a child at position 3,
                    // current position 2 and offset 0.25 give 3 - 2 - 0.25 = 0.75.
                    val pagePosition = lm.getPosition(childAt) - position + negatedOffset
                    // The cast throws ClassCastException if transformer holds any other
                    // PageTransformer type.
                    val pageTransformer = trans as TransformerImpl

                    // A new spec is created for each child. A null spec or any other type gets
                    // translation only, with no alpha, scale or depth change.
                    when (val pageParams = pageTransformer.pageParams?.createForView()) {
                        is SimpleSpec -> {
                            pageTransformer.applyTransformation(
                                childAt,
                                pagePosition,
                                pageParams.interpolator,
                                pageParams.nextPageAlpha,
                                pageParams.nextPageScale,
                                pageParams.previousPageAlpha,
                                pageParams.previousPageScale
                            )
                            pageTransformer.applyTranslation(childAt, pagePosition, false)
                        }
                        is FullSpec -> {
                            pageTransformer.applyTransformation(
                                childAt,
                                pagePosition,
                                pageParams.interpolator,
                                pageParams.nextPageAlpha,
                                pageParams.nextPageScale,
                                pageParams.previousPageAlpha,
                                pageParams.previousPageScale
                            )
                            // && binds before ||, so pages ahead always take this branch, and
                            // pages behind take it only when reversedOrder evaluates true. The
                            // current page (exactly 0f) goes to the else branch.
                            if (pagePosition > 0f || pagePosition < 0f && pageParams.reversedOrder.evaluate(pageTransformer.resolver!!)) {
                                pageTransformer.applyTranslation(childAt, pagePosition, false)
                                childAt.translationZ = 0.0f
                            } else {
                                pageTransformer.applyTranslation(childAt, pagePosition, true)
                                // Lower translationZ draws pages further from the current one
                                // beneath nearer siblings. For example, a page at -1.5 gets a
                                // translationZ of -1.5.
                                childAt.translationZ = -Math.abs(pagePosition)
                            }
                        }
                        else -> pageTransformer.applyTranslation(childAt, pagePosition, false)
                    }
                    index++
                }
            }
            // With no transformer set, the scroll step is dropped and the inherited handler is
            // still skipped.
            return
        }
        super.onPageScrolled(position, next, previous)
    }

    override fun onPageSelected(position: Int) {
        layoutManager?.let {
            return@onPageSelected}
        blockRegistry?.let { registry ->
            when(position) {
                -1 -> {}
                else -> {
                    // Position -1 is skipped. Any other position replaces the registry entry for
                    // blockId, which the registry constructor always sets.
                    registry.blocks[blockId!!] = BlockIndex(position)
                }
            }
        }
    }
}

// Stand-in for DivKit's SvgLoadWrapper (com.yandex.div, not served by the registry here): SVG
// decoding is not part of this build, so every load goes to the provided loader.
package com.yandex.div.svg

import com.yandex.div.core.images.DivImageLoader

class SvgLoadWrapper(providedImageLoader: DivImageLoader) : DivImageLoader by providedImageLoader

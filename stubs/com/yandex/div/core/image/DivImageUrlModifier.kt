// Stand-in for DivKit's DivImageUrlModifier and DivImageAssetUrlModifier (com.yandex.div, not
// served by the registry here): the URL rewriters of DivKit's image loader; only the types.
package com.yandex.div.core.image

interface DivImageUrlModifier

class DivImageAssetUrlModifier : DivImageUrlModifier

package com.easy.apps.commons.ui

/** False for the -1 that indexOf and an empty pager give. */
fun validIndex(index: Int): Boolean = index >= 0

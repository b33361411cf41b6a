package com.zalnera.wallace.data.repositories

/**
 * Where a paged list stands: more pages can be asked for, a page is on its way, or the last page
 * has come.
 */
enum class ExposedPagedState {
    MORE_AVAILABLE,
    LOADING,
    NO_MORE_PAGES,
}

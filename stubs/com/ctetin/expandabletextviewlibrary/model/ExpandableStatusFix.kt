// Stand-in for ExpandableTextView (com.ctetin.expandabletextviewlibrary, not served): a list item that keeps its text's state.
package com.ctetin.expandabletextviewlibrary.model

import com.ctetin.expandabletextviewlibrary.app.StatusType

// Kotlin, so that Kotlin models can override `status` as a property; Java sees getStatus/setStatus.
interface ExpandableStatusFix {
    var status: StatusType?
}

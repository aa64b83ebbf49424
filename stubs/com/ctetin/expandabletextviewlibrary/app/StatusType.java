// Stand-in for ExpandableTextView (com.ctetin.expandabletextviewlibrary, not served): a text's state.
package com.ctetin.expandabletextviewlibrary.app;

public enum StatusType {
    STATUS_EXPAND,
    STATUS_CONTRACT
}

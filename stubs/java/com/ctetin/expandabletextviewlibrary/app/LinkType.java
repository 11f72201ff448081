// Stand-in for ExpandableTextView (com.ctetin.expandabletextviewlibrary), written for this app: the kinds of link a tap can hit.
package com.ctetin.expandabletextviewlibrary.app;

public enum LinkType {
    LINK_TYPE, MENTION_TYPE, SELF
}

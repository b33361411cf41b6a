package share

/** The name ReceiveEventHandler shares a text by: sharing.ShareHelper. */
typealias ShareHelper = sharing.ShareHelper

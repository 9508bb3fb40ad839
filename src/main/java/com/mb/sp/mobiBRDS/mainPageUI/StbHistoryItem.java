/*
 * Adapts a box history entry into a ComplaintRecord, so the complaint card layout can show it
 * without a separate view type.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

/**
 * One entry of a set-top box's history, shown on a complaint card: the STB number in the name
 * line, the VC number in the id line, the connection type in the address line, the start/end date
 * as the card's date and the status. The update time is kept as the description.
 */
class StbHistoryItem extends ComplaintRecord {

    StbHistoryItem(String stbNumber, String vcNumber, String connectionType, String startEndDate, String updatedAt, String status) {
        // connectionType fills two ComplaintRecord slots. The argument order must follow
        // ComplaintRecord's constructor, because every value is a String.
        super(stbNumber, vcNumber, connectionType, status, startEndDate, "", connectionType, updatedAt);
    }
}

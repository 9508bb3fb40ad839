/*
 * Adds getters for readers on top of ComplaintItem's fields and keeps no state of its own; the
 * constructor only passes its eight values on to the superclass.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

/**
 * An assigned complaint as the home screen's complaint list reads it: the same record as
 * ComplaintItem, whose status, type and date it also gives under the names its readers use.
 */
class ComplaintRecord extends ComplaintItem {

    ComplaintRecord(String customerName, String customerId, String customerAddress, String complaintStatus,
                    String complaintDate, String complaintId, String complaintType, String description) {
        // The arguments must stay in ComplaintItem's constructor order, because swapping two
        // String values would still compile and would fill the wrong fields.
        super(customerName, customerId, customerAddress, complaintStatus, complaintDate, complaintId, complaintType, description);
    }

    String getStatus() {
        return complaintStatus;
    }

    String getComplaintType() {
        return complaintType;
    }

    /**
     * The date shown in the card's end-date slot, which for a complaint is the complaint date.
     */
    String getEndDate() {
        return complaintDate;
    }
}

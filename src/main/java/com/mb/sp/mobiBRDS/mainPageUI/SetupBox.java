/*
 * Holds one box's values as immutable strings, read through getters by the pages that list and
 * edit boxes.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

/**
 * One set-top box of the customer, as listed by get-stb-details-test: its id, STB and VC numbers,
 * service status, start and end dates, and the monthly total.
 */
class SetupBox {
    /**
     * All fields are final and set once by the constructor, so a changed box needs a new instance.
     */
    final String stbId;
    final String stbNumber;
    final String vcNumber;
    final String status;
    final String startDate;
    final String expiryDate;
    final String total;

    /**
     * The seven parameters are all Strings and are stored as given, without parsing. Callers must
     * keep this exact order, because the compiler cannot catch a swap.
     */
    SetupBox(String stbId, String stbNumber, String vcNumber, String status, String startDate, String expiryDate, String total) {
        this.stbId = stbId;
        this.stbNumber = stbNumber;
        this.vcNumber = vcNumber;
        this.status = status;
        this.startDate = startDate;
        this.expiryDate = expiryDate;
        this.total = total;
    }

    String getStbNumber() {
        return stbNumber;
    }

    /**
     * The VC number paired with the box.
     */
    String getStbMaster() {
        // Returns the same value as getSmartCardNo.
        return vcNumber;
    }

    String getStatus() {
        return status;
    }

    String getExpiryDate() {
        return expiryDate;
    }

    String getStbId() {
        return stbId;
    }

    /**
     * The smart card number, which is the VC number.
     */
    String getSmartCardNo() {
        return vcNumber;
    }
}

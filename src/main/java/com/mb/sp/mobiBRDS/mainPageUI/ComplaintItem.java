/*
 * Immutable record of one assigned complaint: all eight strings are set in the constructor and
 * never change. Getters read them, and getJson rebuilds a JSON object under the server's
 * upper-case keys.
 */
package com.mb.sp.mobiBRDS.mainPageUI;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * One complaint assigned to the agent, as listed by getmobileassignedcomplaints: the customer's
 * name, id and address, and the complaint's status, date, id, type and description.
 */
class ComplaintItem {
    /**
     * The fields are final and package-visible, so classes in this package can read them directly
     * as well as through the getters.
     */
    final String customerName;
    final String customerId;
    final String customerAddress;
    final String complaintStatus;
    final String complaintDate;
    final String complaintId;
    final String complaintType;
    final String description;

    ComplaintItem(String customerName, String customerId, String customerAddress, String complaintStatus,
                  String complaintDate, String complaintId, String complaintType, String description) {
        this.customerName = customerName;
        this.customerId = customerId;
        this.customerAddress = customerAddress;
        this.complaintStatus = complaintStatus;
        this.complaintDate = complaintDate;
        this.complaintId = complaintId;
        this.complaintType = complaintType;
        this.description = description;
    }

    String getCustomerName() {
        return customerName;
    }

    String getCustomerId() {
        return customerId;
    }

    String getCustomerAddress() {
        return customerAddress;
    }

    String getComplaintStatus() {
        return complaintStatus;
    }

    String getComplaintDate() {
        return complaintDate;
    }

    /**
     * Returns the same field as getComplaintDate.
     */
    String getDate() {
        return complaintDate;
    }

    String getComplaintId() {
        return complaintId;
    }

    /**
     * Returns the same field as getComplaintId.
     */
    String getId() {
        return complaintId;
    }

    String getType() {
        return complaintType;
    }

    String getDescription() {
        return description;
    }

    /**
     * The complaint as a JSON object, under the keys of the server's list.
     */
    JSONObject getJson() {
        // Each field goes in under its server key, so CMP_TYPE carries complaintType and
        // CMP_DETAIL carries description. JSONObject's map constructor then wraps the map.
        Map<String, String> json = new LinkedHashMap<>();
        json.put("NAME", customerName);
        json.put("CUSTOMER_ID", customerId);
        json.put("ADDRESS", customerAddress);
        json.put("COMP_STATUS", complaintStatus);
        json.put("COMP_DATE", complaintDate);
        json.put("COMP_ID", complaintId);
        json.put("CMP_TYPE", complaintType);
        json.put("CMP_DETAIL", description);
        return new JSONObject(json);
    }
}

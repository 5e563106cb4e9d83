// Stand-in for the ACS USB smart-card reader library (com.acs.smartcard), a device library that
// is not served: the features an opened reader reports.
package com.acs.smartcard;

public class Features {

    /**
     * Forgets the features read from a reader; none are ever read here.
     */
    public void clear() {
    }
}

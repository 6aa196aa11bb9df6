/* Stand-in (stubs/) for the OAID SDK's id supplier. */
package com.bun.miitmdid.supplier;

public interface IdSupplier {
    String getOAID();

    void shutDown();
}

/*
 * One-method contract by which CarInfoManager holds its chosen data source.
 */
package com.torlarex.carlauncher.ex.vehicle.carinfo;

public interface CarInfoSource {
    void start();
}

package com.torlarex.carlauncher.ex.base.pip.vehicle.carinfo.model;

/**
 * Door flags a car data source keeps while single door changes arrive; true means open. All start
 * closed. The whole set is sent on as an immutable DoorState.
 */
public class CarDoorState {
    public boolean doorBack;
    public boolean doorFl;
    public boolean doorFr;
    public boolean doorBl;
    public boolean doorBr;
}

/*
 * Immutable snapshot of five boolean door flags, each public, final and set once by the
 * constructor.
 */
package com.torlarex.carlauncher.ex.door;

public class DoorState {
    public final boolean doorBack;
    public final boolean doorFl;
    public final boolean doorFr;
    public final boolean doorBl;
    public final boolean doorBr;

    public DoorState(boolean doorBack, boolean doorFl, boolean doorFr, boolean doorBl, boolean doorBr) {
        this.doorBack = doorBack;
        this.doorFl = doorFl;
        this.doorFr = doorFr;
        this.doorBl = doorBl;
        this.doorBr = doorBr;
    }

    @Override
    public String toString() {
        // Prints every flag under the label MCEventDoorState, e.g.
        // MCEventDoorState{doorBack=false, doorFl=true, doorFr=false, doorBl=false, doorBr=false}.
        return "MCEventDoorState{" +
                "doorBack=" + doorBack +
                ", doorFl=" + doorFl +
                ", doorFr=" + doorFr +
                ", doorBl=" + doorBl +
                ", doorBr=" + doorBr +
                '}';
    }
}

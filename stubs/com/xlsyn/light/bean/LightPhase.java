// Stands in for the traffic-light SDK's phase (com.xlsyn.light, a vendor SDK no registry serves):
// one flow direction of a crossing, its light state and when that state ends.
package com.xlsyn.light.bean;

public class LightPhase {
    public int flowDir;
    public int curState;
    public int curEndTime;
}

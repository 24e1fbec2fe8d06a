// Stands in for the traffic-light SDK's crossing (com.xlsyn.light): its distance in metres and its
// light phases.
package com.xlsyn.light.bean;

public class CrossTli {
    public int dist;
    public LightPhase[] phases;
}

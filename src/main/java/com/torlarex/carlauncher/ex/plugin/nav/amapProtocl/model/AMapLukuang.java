package com.torlarex.carlauncher.ex.plugin.nav.amapProtocl.model;

import java.util.List;

/**
 * Traffic along the route as the map app's broadcast carries it (EXTRA_TMC_SEGMENT), read by Gson
 * under the app's own field names.
 */
public class AMapLukuang {
    private boolean tmc_segment_enabled;
    private int tmc_segment_size;
    private int total_distance;
    private int residual_distance;
    private int finish_distance;
    private List<TmcInfo> tmc_info;

    public boolean isTmc_segment_enabled() {
        return tmc_segment_enabled;
    }

    public int getTmc_segment_size() {
        return tmc_segment_size;
    }

    public int getTotal_distance() {
        return total_distance;
    }

    public int getResidual_distance() {
        return residual_distance;
    }

    public int getFinish_distance() {
        return finish_distance;
    }

    public List<TmcInfo> getTmc_info() {
        return tmc_info;
    }

    /**
     * One stretch of the route with its traffic status.
     */
    public static class TmcInfo {
        private int tmc_segment_number;
        private int tmc_status;
        private int tmc_segment_distance;
        private int tmc_segment_percent;

        public int getTmc_segment_number() {
            return tmc_segment_number;
        }

        public int getTmc_status() {
            return tmc_status;
        }

        public int getTmc_segment_distance() {
            return tmc_segment_distance;
        }

        public int getTmc_segment_percent() {
            return tmc_segment_percent;
        }
    }
}

/*
 * Stand-in for the digital-key SDK's remote-parking vehicle data parser (not the real SDK). The
 * stand-in's report is the parking state, the EPB state and then twelve obstacle distances in the
 * order of ObstacleColor's fields (0xFF: nothing detected).
 */
package glble.facade.bean.rpa;

public class RPAVehicleDataInfo {
    public int rpaState;
    public int epbStatus;
    public ObstacleColor obstacleColor;

    public RPAVehicleDataInfo(byte[] data) {
        rpaState = RPAStatusInfo.at(data, 0);
        epbStatus = RPAStatusInfo.at(data, 1);
        obstacleColor = new ObstacleColor(data);
    }

    public static class ObstacleColor {
        public int pas_pdc_distance_fl, pas_pdc_distance_fml, pas_pdc_distance_fmr, pas_pdc_distance_fr,
                pas_pdc_distance_rl, pas_pdc_distance_rml, pas_pdc_distance_rmr, pas_pdc_distance_rr,
                pas_pdc_distance_lsf, pas_pdc_distance_rsf, pas_pdc_distance_lsr, pas_pdc_distance_rsr;

        ObstacleColor(byte[] d) {
            pas_pdc_distance_fl = RPAStatusInfo.at(d, 2);
            pas_pdc_distance_fml = RPAStatusInfo.at(d, 3);
            pas_pdc_distance_fmr = RPAStatusInfo.at(d, 4);
            pas_pdc_distance_fr = RPAStatusInfo.at(d, 5);
            pas_pdc_distance_rl = RPAStatusInfo.at(d, 6);
            pas_pdc_distance_rml = RPAStatusInfo.at(d, 7);
            pas_pdc_distance_rmr = RPAStatusInfo.at(d, 8);
            pas_pdc_distance_rr = RPAStatusInfo.at(d, 9);
            pas_pdc_distance_lsf = RPAStatusInfo.at(d, 10);
            pas_pdc_distance_rsf = RPAStatusInfo.at(d, 11);
            pas_pdc_distance_lsr = RPAStatusInfo.at(d, 12);
            pas_pdc_distance_rsr = RPAStatusInfo.at(d, 13);
        }
    }
}

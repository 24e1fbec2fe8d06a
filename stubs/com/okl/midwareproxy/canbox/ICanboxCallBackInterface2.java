// Stand-in for the canbox callback AIDL of the OKL middleware SDK on A800V head units (a device
// SDK that can't be had here): the callbacks service/A800VTyService implements, and its Stub.
package com.okl.midwareproxy.canbox;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ICanboxCallBackInterface2 extends IInterface {
    void retCanbusCarInfos(boolean state);

    void ReportRadarData(int frontLeft, int frontMidLeft, int frontMidRight, int frontRight, int rearLeft, int rearRight);

    void retBCFZinfo(boolean first, boolean second);

    void reportCanbusMedio(boolean state);

    void reportCanbusSevice();

    void retCanbusRadarInfos(int info);

    void retSteerKeyInfo(int key, int state);

    void retCarSpeedInfo(int speed);

    void retCanbusPAStatus();

    void retSteerCorner(int corner);

    void reportVehicleSettings();

    void retCanbusAirConditonInfo();

    void retCanbusBasicInfo();

    void reportCanbusInfomation(int type, int value);

    void reportOilElectricityInfo();

    void reportOnStarInfomation();

    void reportAirconditionSettingInfo();

    void reportTPMS();

    abstract class Stub extends Binder implements ICanboxCallBackInterface2 {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

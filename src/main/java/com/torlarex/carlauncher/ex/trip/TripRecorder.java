/*
 * Records driving trips from GPS samples into a database row whose content is a pipe-separated
 * list of lat:lng:speed:seconds points, and mirrors each point to CarConnectManager. A trip starts
 * when speed rises from 0; points are appended while moving or on stopping, and the buffer is
 * written to the row every five appended points. A periodic event ends trips with no new point for
 * over 10 minutes, setting state 2, and another event uploads state-2 rows and deletes them on
 * success. init resumes a recent open (state 1) row left from an earlier run and closes older
 * ones.
 */
package com.torlarex.carlauncher.ex.trip;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torlarex.carlauncher.car.connect.CarConnectManager;
import com.torlarex.carlauncher.car.connect.TripPoint;
import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.IntegrityCheck;
import com.torlarex.carlauncher.common.user.UserSession;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.ContextEx;
import com.torlarex.carlauncher.ex.manager.speed.SpeedEvent;
import com.torlarex.carlauncher.ex.manager.timer.event.TripUploadEvent;
import com.torlarex.carlauncher.ex.manager.system.event.WeatherRefreshTrigger;
import com.torlarex.carlauncher.ex.nio.client.NioConnectionManager;
import com.torlarex.carlauncher.repertory.db.DbManage;
import com.torlarex.carlauncher.repertory.db.TripEntityDao;
import com.torlarex.carlauncher.repertory.db.entiy.TripEntity;
import com.torlarex.carlauncher.repertory.server.TripService;
import com.torlarex.carlauncher.repertory.server.UserCarService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.Property;

public class TripRecorder extends ContextEx {

    /**
     * -1 means no active trip; otherwise the id of the state-1 row being filled.
     */
    private long tripId = -1;
    private long tripStartTime;
    /**
     * Time of the last appended point, used for the 10-minute idle checks.
     */
    private long lastModifyTime;

    /**
     * Points appended since the last database write; reset when it reaches 5.
     */
    private int sampleIndex = 0;

    /**
     * Previous processed sample, used to detect change and the 0-to-moving start of a trip.
     */
    private short lastSpeed = 0;
    private double lastLat = 0;
    private double lastLng = 0;

    /**
     * Accumulates formatted points; written to the row's Content column.
     */
    private StringBuffer tripBuffer;

    /**
     * Time of the last call that passed the 3-second throttle.
     */
    private long lastRecordTime;
    /**
     * Latest speed from SpeedEvent, clamped to at least 0.
     */
    private short currentSpeed = 0;
    /**
     * Seconds timestamp of the last processed sample; 0 until the first one.
     */
    private long lastSampleTime;

    /**
     * Starts at -1 so the first report passes the interval check.
     */
    private long lastReportTime = -1;
    private double lastReportLat;
    private double lastReportLng;

    public static TripRecorder getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private TripRecorder() {
    }

    public void init(Context context) {
        IntegrityCheck.checkIntegrity();
        long time = System.currentTimeMillis();
        setContext(context);
        tripBuffer = new StringBuffer();
        EventBus.getDefault().register(this);
        Logger.log(this, "init time:" + (System.currentTimeMillis() - time));
        // Runs on a worker thread and locks on this, the same lock recordPoint and the idle
        // handler hold, so resuming cannot interleave with recording.
        ThreadManager.getInstance().execute(() -> {
            synchronized (this) {
            // Excluding the current tripId keeps a trip started meanwhile from being closed.
            List<TripEntity> entities = DbManage.self().getSession().getTripEntityDao()
                    .queryBuilder()
                    .where(TripEntityDao.Properties.State.eq(1),
                            TripEntityDao.Properties.Id.notEq(tripId))
                    .list();
            // Ascending by modify time, so the last entry is the newest row.
            Collections.sort(entities, (o1, o2) ->
                    Long.compare(o1.getModifyTime(), o2.getModifyTime())
            );
            if (entities.size() > 0) {
                TripEntity tripEntity = entities.get(entities.size() - 1);
                entities.remove(tripEntity);
                // Resumes the newest row only when no trip is active and it was modified within
                // the past 10 minutes, e.g. 4 minutes ago resumes, 12 minutes ago marks it state
                // 2.
                if (tripId < 0 && System.currentTimeMillis() - tripEntity.getModifyTime() < 10 * 60 * 1000 &&
                        System.currentTimeMillis() - tripEntity.getModifyTime() > 0) {
                    tripBuffer.setLength(0);
                    if (StringUtils.isNotEmpty(tripEntity.getContent())) {
                        tripBuffer.append(tripEntity.getContent());
                    }
                    tripId = tripEntity.getId();
                    lastModifyTime = tripEntity.getModifyTime();
                    tripStartTime = tripEntity.getCreateTime();
                    // Pieces of 20 characters or fewer and malformed ones are skipped; each valid
                    // piece holds four colon-separated fields.
                    String[] lines = tripBuffer.toString().split("\\|");
                    List<TripPoint> result = new ArrayList<>();
                    for (String line : lines) {
                        if (line.length() > 20) {
                            try {
                                String[] point = line.split(":");
                                result.add(new TripPoint(Double.parseDouble(point[0]), Double.parseDouble(point[1]),
                                        Short.parseShort(point[2]), Long.parseLong(point[3])));
                            } catch (Exception ignored) {
                            }
                        }
                    }
                    // Replays restored points so the connected side shows the whole resumed trip.
                    CarConnectManager.getInstance().startTrip(tripStartTime, true);
                    CarConnectManager.getInstance().addPoints(result);
                    Logger.log(this, "存在旧的可用行程!" + tripId + "  " + lastModifyTime + "   " + tripEntity.getCreateTime());
                } else {
                    DbManage.self().update(TripEntity.class,
                            new Property[]{
                                    TripEntityDao.Properties.State},
                            new Object[]{
                                    2},
                            tripEntity.getId());
                    Logger.log(this, "旧的可用行程标记为结束");
                }
                // All older open rows are marked state 2 so the upload handler picks them up.
                for (TripEntity entity : entities) {
                    DbManage.self().update(TripEntity.class,
                            new Property[]{
                                    TripEntityDao.Properties.State},
                            new Object[]{
                                    2},
                            entity.getId());
                }
            }
            }
        });
    }

    public void endTrip() {
        // Saves the final buffer with state 2 before trying an immediate upload.
        DbManage.self().update(TripEntity.class,
                new Property[]{
                        TripEntityDao.Properties.State,
                        TripEntityDao.Properties.Content,
                        TripEntityDao.Properties.ModifyTime},
                new Object[]{
                        2,
                        tripBuffer.toString(),
                        System.currentTimeMillis()},
                tripId);
        Logger.log(this, "行程结束,标记为等待上传状态");
        // When logged in, the row is deleted only on upload status 0, so a failed upload stays
        // state 2 for TripUploadEvent to retry; when not logged in the row is deleted.
        if (UserSession.isLoggedIn()) {
            TripEntity entity = DbManage.self().getSession().getTripEntityDao().load(tripId);
            TripService.tripUpload(entity.getCreateTime(), entity.getContent(),
                    entity.getModifyTime(), (status, message, data) -> {
                        if (status == 0) {
                            DbManage.self()
                                    .delete(new TripEntity().setId(entity.getId()));
                            Logger.log(this, "行程上传成功,删除!" + entity.getId());
                        }
                    });
        } else {
            DbManage.self().delete(new TripEntity().setId(tripId));
        }
        CarConnectManager.getInstance().clearTrip();
        // Resets in-memory state so the next movement starts a fresh trip.
        tripId = -1;
        tripBuffer.setLength(0);
        tripStartTime = 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpeedEvent event) {
        int speed = event.getSpeed();
        // Negative speeds become 0.
        currentSpeed = (short) (speed < 0 ? 0 : speed);
    }

    public synchronized void recordPoint(final double lat, final double lng, boolean backgroundGps) {
        // Returns early when auto-connect is possible, the trip upload preference is off, or less
        // than 3 seconds passed since the last accepted call.
        if (NioConnectionManager.getInstance().canAutoConnect()) {
            return;
        }
        if (!PrefUtils.getBoolean("SDATA_ALLOW_UPLOAD_CAR_TRIP", false)) {
            return;
        }
        if (System.currentTimeMillis() - lastRecordTime < 3000) {
            return;
        }
        short speed = currentSpeed;
        lastRecordTime = System.currentTimeMillis();
        long timeSecond = System.currentTimeMillis() / 1000L;
        // Only background GPS samples whose position or speed changed are processed.
        if (backgroundGps && (lat != lastLat || lng != lastLng || lastSpeed != speed)) {
            // A trip starts when none is active and speed rises from 0; the previous stationary
            // sample, if any, is added first so the trip begins where the car stood.
            if (tripId < 0 && lastSpeed == 0 && speed > 0) {
                TripEntity entity = new TripEntity().setModifyTime(System.currentTimeMillis())
                        .setCreateTime(System.currentTimeMillis())
                        .setState(1);
                DbManage.self().insert(entity);
                tripBuffer.setLength(0);
                tripId = entity.getId();
                tripStartTime = System.currentTimeMillis();
                lastModifyTime = System.currentTimeMillis();
                if (lastSampleTime > 0) {
                    tripBuffer.append(formatPoint(lastLat, lastLng, lastSpeed, lastSampleTime));
                }
                sampleIndex++;
                CarConnectManager.getInstance().startTrip(tripStartTime, true);
                if (lastSampleTime > 0) {
                    CarConnectManager.getInstance().addPoint(lastLat, lastLng, lastSpeed, lastSampleTime);
                }
                CarConnectManager.getInstance().addPoint(lat, lng, speed, timeSecond);
                Logger.log(this, " start trip");
            }
            // Stores a point once per second while moving, and the first 0 after moving; samples
            // that stay at 0 are not stored.
            if (lastSampleTime != timeSecond &&
                    (speed > 0 || (lastSpeed > 0 && speed == 0))) {
                tripBuffer.append(formatPoint(lat, lng, speed, timeSecond));
                CarConnectManager.getInstance().addPoint(lat, lng, speed, timeSecond);
                lastModifyTime = System.currentTimeMillis();
                sampleIndex++;
            }
            // 速度从不为0到0才使用间隔7s上传定位信息
            if (lastSpeed > 0 && speed == 0) {
                reportLocationThrottled(lat, lng, speed, 7 * 1000);
            } else {
                // Otherwise location reports are spaced at least 5 minutes apart.
                reportLocationThrottled(lat, lng, speed, 5 * 60 * 1000);
            }
            lastLat = lat;
            lastLng = lng;
            lastSpeed = speed;
            lastSampleTime = timeSecond;
        }
        // Every fifth appended point, the buffer and modify time are written to the row on a
        // worker thread.
        if (sampleIndex >= 5) {
            sampleIndex = 0;
            ThreadManager.getInstance().execute(() -> {
                DbManage.self().update(TripEntity.class,
                        new Property[]{
                                TripEntityDao.Properties.Content,
                                TripEntityDao.Properties.ModifyTime},
                        new Object[]{
                                tripBuffer.toString(),
                                System.currentTimeMillis()},
                        tripId);
                Logger.log(this, "存储行程");
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public synchronized void onEvent(WeatherRefreshTrigger event) {
        if (NioConnectionManager.getInstance().canAutoConnect()) {
            return;
        }
        if (!PrefUtils.getBoolean("SDATA_ALLOW_UPLOAD_CAR_TRIP", false)) {
            return;
        }
        if (tripId >= 0 && System.currentTimeMillis() - lastModifyTime > 10 * 60 * 1000) {
            endTrip();
        } else {
            Logger.log(this, "没有要结束的行程");
        }
    }

    public long getTripStartTime() {
        return tripStartTime;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(TripUploadEvent event) {
        if (UserSession.isLoggedIn() && PrefUtils.getBoolean("SDATA_ALLOW_UPLOAD_CAR_TRIP", false)) {
            ThreadManager.getInstance().execute(() -> {
                List<TripEntity> entities = DbManage.self().getSession().getTripEntityDao()
                        .queryBuilder()
                        .where(TripEntityDao.Properties.State.eq(2))
                        .limit(50)
                        .list();
                Logger.log(this, "上传行程:" + entities);
                if (entities != null && entities.size() > 0) {
                    for (TripEntity entity : entities) {
                        // Content split on '|' must give more than 10 pieces; shorter trips are
                        // deleted without upload.
                        if (StringUtils.isNotEmpty(entity.getContent())
                                && entity.getContent().split("\\|").length > 10) {
                            TripService.tripUpload(entity.getCreateTime(), entity.getContent(),
                                    entity.getModifyTime(), (status, message, data) -> {
                                        if (status == 0) {
                                            DbManage.self()
                                                    .delete(new TripEntity().setId(entity.getId()));
                                        }
                                    });
                        } else {
                            DbManage.self().delete(new TripEntity().setId(entity.getId()));
                            Logger.log(this, "行程过短,删除:" + entities);
                        }
                    }
                }
            });
        }
    }

    /**
     * Skipped with no user; sends only when the interval has passed and the position differs from
     * the last one reported.
     */
    private void reportLocationThrottled(double lat, double lng, int speed, long interval) {
        if (LauncherAppController.getInstance().getUser() == null) {
            return;
        }
        if (System.currentTimeMillis() - lastReportTime > interval
                && (lat != lastReportLat || lng != lastReportLng)) {
            UserCarService.reportLocation(lat, lng, speed);
            lastReportTime = System.currentTimeMillis();
            lastReportLat = lat;
            lastReportLng = lng;
        }
    }

    /**
     * US locale keeps '.' as the decimal separator so Double.parseDouble in init can read it back;
     * e.g. (1.5, 2.25, 30, 100) gives "1.500000:2.250000:30:100|", 25 characters, long enough to
     * pass the length filter.
     */
    private String formatPoint(double lat, double lng, short speed, long timeSecond) {
        return String.format(Locale.US, "%.6f", lat) + ":"
                + String.format(Locale.US, "%.6f", lng) + ":"
                + speed + ":"
                + timeSecond + "|";
    }

    /**
     * The instance is created when this holder class is first loaded, on the first getInstance
     * call.
     */
    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static TripRecorder INSTANCE = new TripRecorder();
    }
}

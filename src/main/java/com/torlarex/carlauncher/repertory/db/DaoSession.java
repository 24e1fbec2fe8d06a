package com.torlarex.carlauncher.repertory.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.torlarex.carlauncher.repertory.db.entiy.AppIconConfig;
import com.torlarex.carlauncher.repertory.db.entiy.CarMeterInfo;
import com.torlarex.carlauncher.repertory.db.entiy.CoverTemp;
import com.torlarex.carlauncher.repertory.db.entiy.DownloadItem;
import com.torlarex.carlauncher.repertory.db.entiy.MusicLrc;
import com.torlarex.carlauncher.repertory.db.entiy.PlanEntity;
import com.torlarex.carlauncher.repertory.db.entiy.QuickApp;
import com.torlarex.carlauncher.repertory.db.entiy.SkinInfo;
import com.torlarex.carlauncher.repertory.db.entiy.TripEntity;
import com.torlarex.carlauncher.repertory.db.entiy.UserFangkongAction;
import com.torlarex.carlauncher.repertory.db.entiy.Wallpaper;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig appIconConfigDaoConfig;
    private final DaoConfig carMeterInfoDaoConfig;
    private final DaoConfig coverTempDaoConfig;
    private final DaoConfig downloadItemDaoConfig;
    private final DaoConfig musicLrcDaoConfig;
    private final DaoConfig planEntityDaoConfig;
    private final DaoConfig quickAppDaoConfig;
    private final DaoConfig skinInfoDaoConfig;
    private final DaoConfig tripEntityDaoConfig;
    private final DaoConfig userFangkongActionDaoConfig;
    private final DaoConfig wallpaperDaoConfig;

    private final AppIconConfigDao appIconConfigDao;
    private final CarMeterInfoDao carMeterInfoDao;
    private final CoverTempDao coverTempDao;
    private final DownloadItemDao downloadItemDao;
    private final MusicLrcDao musicLrcDao;
    private final PlanEntityDao planEntityDao;
    private final QuickAppDao quickAppDao;
    private final SkinInfoDao skinInfoDao;
    private final TripEntityDao tripEntityDao;
    private final UserFangkongActionDao userFangkongActionDao;
    private final WallpaperDao wallpaperDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        appIconConfigDaoConfig = daoConfigMap.get(AppIconConfigDao.class).clone();
        appIconConfigDaoConfig.initIdentityScope(type);

        carMeterInfoDaoConfig = daoConfigMap.get(CarMeterInfoDao.class).clone();
        carMeterInfoDaoConfig.initIdentityScope(type);

        coverTempDaoConfig = daoConfigMap.get(CoverTempDao.class).clone();
        coverTempDaoConfig.initIdentityScope(type);

        downloadItemDaoConfig = daoConfigMap.get(DownloadItemDao.class).clone();
        downloadItemDaoConfig.initIdentityScope(type);

        musicLrcDaoConfig = daoConfigMap.get(MusicLrcDao.class).clone();
        musicLrcDaoConfig.initIdentityScope(type);

        planEntityDaoConfig = daoConfigMap.get(PlanEntityDao.class).clone();
        planEntityDaoConfig.initIdentityScope(type);

        quickAppDaoConfig = daoConfigMap.get(QuickAppDao.class).clone();
        quickAppDaoConfig.initIdentityScope(type);

        skinInfoDaoConfig = daoConfigMap.get(SkinInfoDao.class).clone();
        skinInfoDaoConfig.initIdentityScope(type);

        tripEntityDaoConfig = daoConfigMap.get(TripEntityDao.class).clone();
        tripEntityDaoConfig.initIdentityScope(type);

        userFangkongActionDaoConfig = daoConfigMap.get(UserFangkongActionDao.class).clone();
        userFangkongActionDaoConfig.initIdentityScope(type);

        wallpaperDaoConfig = daoConfigMap.get(WallpaperDao.class).clone();
        wallpaperDaoConfig.initIdentityScope(type);

        appIconConfigDao = new AppIconConfigDao(appIconConfigDaoConfig, this);
        carMeterInfoDao = new CarMeterInfoDao(carMeterInfoDaoConfig, this);
        coverTempDao = new CoverTempDao(coverTempDaoConfig, this);
        downloadItemDao = new DownloadItemDao(downloadItemDaoConfig, this);
        musicLrcDao = new MusicLrcDao(musicLrcDaoConfig, this);
        planEntityDao = new PlanEntityDao(planEntityDaoConfig, this);
        quickAppDao = new QuickAppDao(quickAppDaoConfig, this);
        skinInfoDao = new SkinInfoDao(skinInfoDaoConfig, this);
        tripEntityDao = new TripEntityDao(tripEntityDaoConfig, this);
        userFangkongActionDao = new UserFangkongActionDao(userFangkongActionDaoConfig, this);
        wallpaperDao = new WallpaperDao(wallpaperDaoConfig, this);

        registerDao(AppIconConfig.class, appIconConfigDao);
        registerDao(CarMeterInfo.class, carMeterInfoDao);
        registerDao(CoverTemp.class, coverTempDao);
        registerDao(DownloadItem.class, downloadItemDao);
        registerDao(MusicLrc.class, musicLrcDao);
        registerDao(PlanEntity.class, planEntityDao);
        registerDao(QuickApp.class, quickAppDao);
        registerDao(SkinInfo.class, skinInfoDao);
        registerDao(TripEntity.class, tripEntityDao);
        registerDao(UserFangkongAction.class, userFangkongActionDao);
        registerDao(Wallpaper.class, wallpaperDao);
    }

    public void clear() {
        appIconConfigDaoConfig.clearIdentityScope();
        carMeterInfoDaoConfig.clearIdentityScope();
        coverTempDaoConfig.clearIdentityScope();
        downloadItemDaoConfig.clearIdentityScope();
        musicLrcDaoConfig.clearIdentityScope();
        planEntityDaoConfig.clearIdentityScope();
        quickAppDaoConfig.clearIdentityScope();
        skinInfoDaoConfig.clearIdentityScope();
        tripEntityDaoConfig.clearIdentityScope();
        userFangkongActionDaoConfig.clearIdentityScope();
        wallpaperDaoConfig.clearIdentityScope();
    }

    public AppIconConfigDao getAppIconConfigDao() {
        return appIconConfigDao;
    }

    public CarMeterInfoDao getCarMeterInfoDao() {
        return carMeterInfoDao;
    }

    public CoverTempDao getCoverTempDao() {
        return coverTempDao;
    }

    public DownloadItemDao getDownloadItemDao() {
        return downloadItemDao;
    }

    public MusicLrcDao getMusicLrcDao() {
        return musicLrcDao;
    }

    public PlanEntityDao getPlanEntityDao() {
        return planEntityDao;
    }

    public QuickAppDao getQuickAppDao() {
        return quickAppDao;
    }

    public SkinInfoDao getSkinInfoDao() {
        return skinInfoDao;
    }

    public TripEntityDao getTripEntityDao() {
        return tripEntityDao;
    }

    public UserFangkongActionDao getUserFangkongActionDao() {
        return userFangkongActionDao;
    }

    public WallpaperDao getWallpaperDao() {
        return wallpaperDao;
    }

}

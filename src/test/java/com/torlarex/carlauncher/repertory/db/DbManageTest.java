package com.torlarex.carlauncher.repertory.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torlarex.carlauncher.repertory.db.entiy.AppIconConfig;
import com.torlarex.carlauncher.repertory.db.entiy.MusicLrc;
import com.torlarex.carlauncher.repertory.db.entiy.TripEntity;
import com.torlarex.carlauncher.repertory.db.entiy.UserFangkongAction;

import org.greenrobot.greendao.Property;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbManageTest {
    private final DbManage db = DbManage.self();

    @Before
    public void setUp() {
        db.init(RuntimeEnvironment.getApplication());
    }

    // The learned-key path of SFKStudyAdd / FangkongActionMap / SFKStudyView.
    @Test
    public void storesQueriesUpdatesAndDeletesLearnedKey() {
        db.insert(new UserFangkongAction().setFangkongType(3).setKeyCode(20).setAction(7));
        db.insert(new UserFangkongAction().setFangkongType(4).setKeyCode(20).setAction(8));

        assertEquals(1, db.getAll(UserFangkongAction.class, UserFangkongActionDao.Properties.FangkongType.eq(3)).size());
        UserFangkongAction old = db.getByWhere(UserFangkongAction.class,
                UserFangkongActionDao.Properties.FangkongType.eq(3), UserFangkongActionDao.Properties.KeyCode.eq(20));
        db.update(new UserFangkongAction().setId(old.getId()).setFangkongType(3).setKeyCode(20).setAction(9));
        assertEquals(2, db.getCount(UserFangkongAction.class));
        assertEquals(Integer.valueOf(9), db.get(UserFangkongAction.class, old.getId()).getAction());

        db.delete(UserFangkongAction.class,
                UserFangkongActionDao.Properties.KeyCode.eq(20), UserFangkongActionDao.Properties.FangkongType.eq(3));
        assertFalse(db.exist(UserFangkongAction.class, UserFangkongActionDao.Properties.FangkongType.eq(3)));
        assertTrue(db.exist(UserFangkongAction.class, UserFangkongActionDao.Properties.FangkongType.eq(4)));
        assertNull(db.getByWhere(UserFangkongAction.class, UserFangkongActionDao.Properties.FangkongType.eq(3)));
    }

    // Rows keyed by text: delete by a bare key (SHomeAppIconConfig), insertOrReplace (LrcUtil).
    @Test
    public void textKeyedRowsDeleteByKeyAndReplace() {
        db.insert(new AppIconConfig().setPackname("NIGHT:a.b").setIconpath("/p").setTitle("t"));
        db.insert(new AppIconConfig().setPackname("a.b").setIconpath("/q").setTitle("t"));
        db.delete(new AppIconConfig().setPackname("NIGHT:a.b"));
        assertEquals("a.b", db.getAll(AppIconConfig.class,
                AppIconConfigDao.Properties.Packname.in("a.b", "NIGHT:a.b")).get(0).getPackname());
        assertEquals(1, db.getCount(AppIconConfig.class));

        db.insertOrReplace(new MusicLrc().setKey("song-singer").setLrc("one"));
        db.insertOrReplace(new MusicLrc().setKey("song-singer").setLrc("two"));
        assertEquals("two", db.get(MusicLrc.class, "song-singer").getLrc());
        assertEquals(1, db.getCount(MusicLrc.class));
    }

    // TripRecorder writes some columns by id, then loads the row through the session's DAO.
    @Test
    public void columnUpdateByKeyIsSeenByNextLoad() {
        TripEntity trip = new TripEntity().setCreateTime(5L).setModifyTime(5L).setState(1);
        db.insert(trip);
        db.update(TripEntity.class, new Property[]{TripEntityDao.Properties.State, TripEntityDao.Properties.Content},
                new Object[]{2, "1:2:3:4|"}, trip.getId());

        TripEntity loaded = db.getSession().getTripEntityDao().load(trip.getId());
        assertEquals("1:2:3:4|", loaded.getContent());
        assertEquals(Integer.valueOf(2), loaded.getState());
        assertEquals(Long.valueOf(5L), loaded.getCreateTime());
        db.delete(new TripEntity().setId(trip.getId()));
        assertEquals(0, db.getSession().getTripEntityDao().count());
    }
}

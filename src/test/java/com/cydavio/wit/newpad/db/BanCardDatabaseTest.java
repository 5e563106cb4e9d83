/*
 * Exercises each Room DAO of BanCardDatabase against a database built in the Robolectric
 * application before each test and closed after it. Small builders make entities with fixed filler
 * values. Each test inserts, queries by the DAO's keys, updates, pages and deletes, and checks
 * which inserts replace an existing row and which add another. Update and delete calls are checked
 * by the row counts they return.
 */
package com.cydavio.wit.newpad.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;

import com.cydavio.wit.newpad.db.dao.AttendRecordDao;
import com.cydavio.wit.newpad.db.dao.BiophotoDao;
import com.cydavio.wit.newpad.db.dao.CmdDataDao;
import com.cydavio.wit.newpad.db.dao.TimezoneDao;
import com.cydavio.wit.newpad.db.dao.UserAuthorizeDao;
import com.cydavio.wit.newpad.db.dao.UserDao;
import com.cydavio.wit.newpad.db.entity.AttendRecordEntity;
import com.cydavio.wit.newpad.db.entity.BiophotoEntity;
import com.cydavio.wit.newpad.db.entity.CmdDataEntity;
import com.cydavio.wit.newpad.db.entity.TimezoneEntity;
import com.cydavio.wit.newpad.db.entity.UserAuthorizeEntity;
import com.cydavio.wit.newpad.db.entity.UserEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BanCardDatabaseTest {

    private BanCardDatabase db;

    @Before
    public void open() {
        // Room throws on database access from the main thread unless allowMainThreadQueries is
        // set, and the tests call the DAOs on that thread.
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), BanCardDatabase.class, "bancard.db")
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    private static UserEntity user(String pin, String cardNo, String name) {
        // Only pin, cardNo and name vary; the other fields are fixed, so they never decide which
        // row a query finds.
        return new UserEntity(pin, cardNo, name, "pw", "0", "g", null, null, 1L);
    }

    private static CmdDataEntity cmd(String cmd, String status, long updateAt) {
        CmdDataEntity entity = new CmdDataEntity();
        entity.setCmd(cmd);
        entity.setStatus(status);
        entity.setUpdateAt(updateAt);
        return entity;
    }

    private static AttendRecordEntity record(String pin, String fileName, int status, long createAt) {
        // Face similarity is fixed at 0.9 and the card at "c" plus the pin; only pin, file name,
        // status and createAt vary.
        return new AttendRecordEntity(pin, fileName, "1", "1", "0", "0", "c" + pin, "", 0.9f, 0.8f, status, createAt);
    }

    /** TimezoneEntity has only its 67-argument constructor: id, TimezoneId, then 65 slots. */
    private static TimezoneEntity timezone(String timezoneId, String sunTime1) throws Exception {
        // Slots not set stay null; getConstructors()[0] picks the first public constructor, the
        // only one.
        Object[] args = new Object[67];
        args[0] = 0L;
        args[1] = timezoneId;
        args[2] = sunTime1;
        return (TimezoneEntity) TimezoneEntity.class.getConstructors()[0].newInstance(args);
    }

    @Test
    public void userDaoKeepsOneRowPerPinAndCardAndPagesNewestFirst() {
        UserDao dao = db.userDao();
        // insertOrReplace returns the new row's id.
        long id1 = dao.insertOrReplace(user("1", "c1", "Ann"));
        // Two users with null card numbers both insert, so null cards do not clash with each
        // other.
        dao.insertOrReplaceSome(user("2", "c2", "Bob"), user("3", null, "Cy"), user("4", null, "Di"));
        assertEquals("Ann", dao.queryByCardNo("c1").getName());
        assertEquals(id1, dao.queryByPin("1").getId());
        // Same pin, new card: the old row is replaced, not joined by a second one.
        dao.insertOrReplace(user("1", "c9", "Ann2"));
        assertNull(dao.queryByCardNo("c1"));
        // Four users remain: 1 (replaced), 2, 3 and 4.
        assertEquals(4, dao.getUserCount());

        // The update methods return the number of rows changed.
        assertEquals(1, dao.updateFaceIdByPin("f2", "2"));
        assertEquals("Bob", dao.queryByFaceId("f2").getName());
        UserEntity bob = dao.queryByPin("2");
        bob.setName("Bobby");
        assertEquals(1, dao.updateUser(bob));
        assertEquals("Bobby", dao.queryByCardNo("c2").getName());

        // Newest first: the replaced pin 1 now has the highest id.
        List<UserEntity> page = dao.getUsers(1, 2);
        // getUsers takes an offset and then a count: (0,1) gives pin 1, and (1,2) gives the next
        // two, 4 and 3.
        assertEquals("1", dao.getUsers(0, 1).get(0).getPin());
        assertEquals("4", page.get(0).getPin());
        assertEquals("3", page.get(1).getPin());

        // deleteFaceByPin removes the whole row, as the count of 2 after the next delete shows.
        assertEquals(1, dao.deleteFaceByPin("3"));
        assertEquals(1, dao.deleteUser(dao.queryByPin("4")));
        assertEquals(2, dao.getAllUser().size());
        assertEquals(2, dao.deleteAll());
    }

    @Test
    public void biophotoDaoReplacesByPinAndPages() {
        BiophotoDao dao = db.biophotoDao();
        // Pin 1 is replaced by the c.jpg row, whose createAt is null.
        dao.insertOrReplace(new BiophotoEntity("1", "a.jpg", "9", "10", null, 1, 5L, null));
        dao.insertOrReplaceSome(new BiophotoEntity("2", "b.jpg", "9", "20", null, 1, 6L, 7L),
                new BiophotoEntity("1", "c.jpg", "9", "30", null, 0, null, null));
        assertEquals(2, dao.getBiophotoCount());
        BiophotoEntity one = dao.queryByPin("1");
        assertEquals("c.jpg", one.getFileName());
        assertNull(one.getCreateAt());

        assertEquals(1, dao.updateReasonByPin("2", "blurred"));
        assertEquals("blurred", dao.queryByPin("2").getReason());
        one.setSize("31");
        assertEquals(1, dao.update(one));
        assertEquals("31", dao.getBiophotos(0, 1).get(0).getSize());
        // At offset 0 comes pin 1, the replaced row, and at offset 1 pin 2.
        assertEquals("2", dao.getBiophotos(1, 1).get(0).getPin());

        assertEquals(1, dao.deleteBiophotoByPin("2"));
        assertEquals(1, dao.delete(one));
        assertEquals(0, dao.getAllBiophoto().size());
        // Nothing is left, so deleteAll returns 0.
        assertEquals(0, dao.deleteAll());
    }

    @Test
    public void cmdDataDaoKeepsOneRowPerUpdateAtAndQueuesUnprocessedInOrder() {
        CmdDataDao dao = db.cmdDataDao();
        dao.insertOrReplace(cmd("C:1", "0", 30));
        dao.insertOrReplaceSome(cmd("C:2", null, 10), cmd("C:3", "1", 20), cmd("C:4", "0", 30));
        // C:4 has the same updateAt as C:1 and replaces it.
        assertEquals(3, dao.getCount());
        // getCmdData() lists rows whose status is null or "0", C:2 then C:4; C:3 with status "1"
        // is among the processed ones.
        List<CmdDataEntity> queued = dao.getCmdData();
        assertEquals(2, queued.size());
        assertEquals("C:2", queued.get(0).getCmd());
        assertEquals("C:4", queued.get(1).getCmd());
        assertEquals("C:3", dao.getAllProcessedCmdData().get(0).getCmd());

        // getCmdData(offset, count) pages every row, with C:4 first and C:3 next, an order that
        // differs from the queue.
        CmdDataEntity c4 = dao.getCmdData(0, 1).get(0);
        assertEquals("C:4", c4.getCmd());
        assertEquals("C:3", dao.getCmdData(1, 1).get(0).getCmd());
        c4.setStatus("1");
        assertEquals(1, dao.update(c4));
        assertEquals("1", dao.queryById(c4.getId()).getStatus());

        assertEquals(1, dao.deleteById(c4.getId()));
        // After C:4 is deleted, C:2 and C:3 remain: one goes by delete, then deleteAll removes the
        // last.
        assertEquals(1, dao.delete(dao.getAllCmdData().get(0)));
        assertEquals(1, dao.deleteAll());
    }

    @Test
    public void attendRecordDaoKeepsRepeatsAndSelectsByTimeStatusAndFile() {
        AttendRecordDao dao = db.attendRecordDao();
        dao.insertOrReplace(record("1", "p.jpg", 0, 300));
        // The repeated record is inserted again rather than replacing the first, so four rows
        // exist.
        dao.insertOrReplaceSome(record("1", "p.jpg", 0, 300), record("2", "", 1, 100), record("3", null, 0, 200));
        assertEquals(4, dao.getCount());
        // Three of the four rows have status 0.
        assertEquals(3, dao.getOfflineCount());
        assertEquals(2, dao.getAttendRecordByCreateAt(200).size());
        assertEquals("2", dao.getAttendRecordByAsc(1).get(0).getPin());
        assertEquals(2, dao.getAttendRecordByFile(5).size());
        assertEquals(0.9f, dao.getAllRecord().get(0).getFaceSimilarity(), 0f);

        // getAttendRecord(offset, count) puts pin 3, the last inserted, first.
        AttendRecordEntity newest = dao.getAttendRecord(0, 1).get(0);
        assertEquals("3", newest.getPin());
        assertEquals("2", dao.getAttendRecord(1, 1).get(0).getPin());
        newest.setStatus(1);
        assertEquals(1, dao.update(newest));
        // Setting pin 3 to status 1 drops the offline count from 3 to 2.
        assertEquals(2, dao.getOfflineCount());

        assertEquals(2, dao.deleteRecord(200));
        assertEquals(1, dao.deleteById(dao.getAllRecord().get(0).getId()));
        assertEquals(1, dao.delete(dao.getAllRecord().get(0)));
        assertEquals(0, dao.deleteAll());
    }

    @Test
    public void userAuthorizeDaoKeepsOneRowPerPin() {
        UserAuthorizeDao dao = db.userAuthorizeDao();
        // The first argument is the pin and the second the timezone id; pin 1's second insert
        // replaces its first.
        dao.insertOrReplace(new UserAuthorizeEntity("1", "1", "1", 5));
        dao.insertOrReplaceSome(new UserAuthorizeEntity("2", "1", "1", 5), new UserAuthorizeEntity("1", "2", "1", 6));
        assertEquals(2, dao.getCount());
        UserAuthorizeEntity one = dao.queryByPin("1");
        assertEquals("2", one.getAuthorizeTimezoneId());
        one.setAuthorizeDoorId("3");
        assertEquals(1, dao.update(one));
        assertEquals("3", dao.queryByPin("1").getAuthorizeDoorId());

        assertEquals(1, dao.deleteAuthorizeByPin("2"));
        assertEquals(1, dao.delete(one));
        assertEquals(0, dao.getAllAuthorize().size());
        assertEquals(0, dao.deleteAll());
    }

    @Test
    public void timezoneDaoKeepsOneRowPerTimezoneId() throws Exception {
        TimezoneDao dao = db.timezoneDao();
        // Timezone 1 is replaced by its second insert, so the count is 2 and its sunTime1 holds
        // the later value.
        dao.insertOrReplace(timezone("1", "08:00-12:00"));
        dao.insertOrReplaceSome(timezone("2", "09:00-10:00"), timezone("1", "13:00-18:00"));
        assertEquals(2, dao.getCount());
        TimezoneEntity one = dao.queryByTimezoneId("1");
        assertEquals("13:00-18:00", one.getSunTime1());
        // A slot the builder left null can be set, and the update stores it.
        one.setHol3Time3("00:00-23:59");
        assertEquals(1, dao.update(one));
        assertEquals("00:00-23:59", dao.queryByTimezoneId("1").getHol3Time3());

        assertEquals(1, dao.deleteById(one.getId()));
        assertEquals(1, dao.delete(dao.queryByTimezoneId("2")));
        assertEquals(0, dao.deleteAll());
    }
}

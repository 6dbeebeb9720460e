/*
 * Helpers write the rows a download would leave, through greenDAO DAOs or through raw SQL on
 * DBManager; then the *_OP classes are called, and a SqlQueryService listener stores their
 * reported result in the success and fail fields. The tests check those fields and read tables
 * back with DBManager.rawQuery to see what each operation wrote. setUp clears GreenDaoManager's
 * static instance by reflection and resets both fields before each test, because a kept session
 * would still point at the previous test's database.
 */
package com.zenronia.byz.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.zenronia.byz.greendao.dao.DaoSession;
import com.zenronia.byz.greendao.dao.YZ_D_VACCINDao;
import com.zenronia.byz.greendao.dbbean.FarrowVo;
import com.zenronia.byz.greendao.dboperate.BREED_SERVICE_OP;
import com.zenronia.byz.greendao.dboperate.BYZ_LOGIN_OP;
import com.zenronia.byz.greendao.dboperate.BYZ_PREGNANCY_OP;
import com.zenronia.byz.greendao.dboperate.FARROW_SERVICE_OP;
import com.zenronia.byz.greendao.dboperate.SqlQueryService;
import com.zenronia.byz.greendao.greenbean.BYZ_DOWN_LOG;
import com.zenronia.byz.greendao.greenbean.SM_POWER_FUNC;
import com.zenronia.byz.greendao.greenbean.SM_USER_ROLE;
import com.zenronia.byz.greendao.greenbean.XX_MOBILE_ROLE;
import com.zenronia.byz.greendao.greenbean.XX_MROLE;
import com.zenronia.byz.greendao.greenbean.YZ_BD_PIGFARM;
import com.zenronia.byz.greendao.greenbean.YZ_BD_PIGPEN;
import com.zenronia.byz.greendao.greenbean.YZ_DISTRICT;
import com.zenronia.byz.greendao.greenbean.YZ_D_VACCIN;
import com.zenronia.byz.greendao.greenbean.YZ_PD_ADMIN;
import com.zenronia.byz.model.BreedingBean;
import com.zenronia.byz.model.FarrowBean;
import com.zenronia.byz.model.PregnancyBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Offline data layer on greenDAO: the offline login of BYZ_LOGIN_OP, the download job's insert, and
 * the local breeding, pregnancy-check and farrowing records.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineDataTest {

    /**
     * The last text passed to SqlQuerySucess; it stays null when success was never reported.
     */
    private String success;
    /**
     * The last text passed to SqlQueryFail; it stays null when failure was never reported.
     */
    private String fail;

    @Before
    public void setUp() throws Exception {
        // Each test has a new application and database file; drop the session of the previous one.
        Field field = GreenDaoManager.class.getDeclaredField("mInstance");
        // mInstance is private, so reflection is the only way this test can reach it.
        field.setAccessible(true);
        // The field is static, so the target argument is null; the next getInstance then builds a
        // new manager.
        field.set(null, null);
        success = null;
        fail = null;
    }

    @Test
    public void offlineLoginFindsDownloadedUser() throws Exception {
        addDownloadedUser();

        login("zhangsan", "123456");

        // Checked first, so a rejected login fails here rather than on parsing a null success.
        assertNull(fail);
        JSONObject result = new JSONObject(success);
        assertEquals("0", result.getString("rsCode"));
        // data is an array; the logged-in user is its first object.
        JSONObject user = result.getJSONArray("data").getJSONObject(0);
        assertEquals("U0001", user.getString("user_id"));
        assertEquals("张三", user.getString("nikename"));
        assertEquals("2", user.getString("role"));
        assertEquals("F0001", user.getString("pk_pigfarm"));
        assertEquals("一号猪场", user.getString("pigfarm"));
        // The farm's ORGID is 11, a district whose FATHER_ID is 10; the expected name is that of
        // district 10, not of district 11.
        assertEquals("东区", user.getString("districtName"));
        assertEquals("1", user.getString("is_add_pig_pen_info"));
        // The AUTHORITIES text of the XX_MROLE row with ID 2, read back as a JSON array.
        assertEquals("[\"a1\",\"a2\"]", user.getJSONArray("authorities").toString());
    }

    @Test
    public void offlineLoginRejectsUnknownUser() {
        addDownloadedUser();

        login("lisi", "123456");

        assertNull(success);
        // The unknown user name yields this text, and success stays null.
        assertEquals("账号或密码错误", fail);
    }

    @Test
    public void downloadJobInsertsRowsThroughItsDao() throws Exception {
        // The download job finds each table's DAO by name on a session and inserts the parsed lines.
        DaoSession daoSession = GreenDaoManager.getInstance().getMaster().newSession(IdentityScopeType.None);
        for (Class table : TableBean.tablebaseList) {
            // getDeclaredMethod throws when no such method exists, which fails the test before
            // assertNotNull; so every table class in both lists needs a get…Dao method on
            // DaoSession.
            assertNotNull(daoSession.getClass().getDeclaredMethod("get" + table.getSimpleName() + "Dao"));
        }
        for (Class table : TableBean.tableworkList) {
            assertNotNull(daoSession.getClass().getDeclaredMethod("get" + table.getSimpleName() + "Dao"));
        }
        // Reached by name and as a raw AbstractDao, the same way the download job reaches each
        // table's DAO.
        AbstractDao dao = (AbstractDao) daoSession.getClass().getDeclaredMethod("getYZ_D_VACCINDao").invoke(daoSession);
        List list = new ArrayList();
        Gson gson = new Gson();
        // Gson fills each field of YZ_D_VACCIN whose name matches a JSON key, including the ID
        // key.
        list.add(gson.fromJson("{\"ID\":1,\"IMMUNE_ID\":\"3\",\"CODE\":\"V01\",\"CNAME\":\"猪瘟疫苗\"}", YZ_D_VACCIN.class));
        list.add(gson.fromJson("{\"ID\":2,\"IMMUNE_ID\":\"3\",\"CODE\":\"V02\",\"CNAME\":\"伪狂犬疫苗\"}", YZ_D_VACCIN.class));

        // insertData is expected to report both rows as inserted.
        assertEquals(2, new DownTableDatas().insertData(dao, list));

        // Read back through a new session, so the result comes from the database and not from the
        // inserting session.
        List<YZ_D_VACCIN> rows = GreenDaoManager.getInstance().getNewSession().getYZ_D_VACCINDao().queryBuilder()
                .where(YZ_D_VACCINDao.Properties.CODE.eq("V02")).list();
        assertEquals(1, rows.size());
        // The ID from the JSON is kept as the row's key.
        assertEquals(Long.valueOf(2), rows.get(0).getID());
        assertEquals("伪狂犬疫苗", rows.get(0).getCNAME());
    }

    @Test
    public void farrowingIntoANewBatchListsItsBoarAndItsEditKeepsTheBatchCount() throws Exception {
        addBredSow();
        FARROW_SERVICE_OP op = new FARROW_SERVICE_OP(DBManager.getInstance());
        // Adding and updating report to the same two fields.
        op.addListen(listener());
        op.updateListen(listener());

        FarrowBean farrow = farrow("1", "P9");
        op.addRecord(farrow);
        // Type "1" names an existing batch, and there is no batch P9.
        assertEquals("批次号不存在", fail);

        // Cleared so that the next check sees only the new add's result.
        fail = null;
        op.addRecord(farrow("0", "P1"));
        assertNull(fail);
        assertEquals("操作成功", success);
        // The new batch counts 10, the live piglets only: the 2 weak ones are not included.
        assertEquals("10", incnt("P1"));

        FarrowBean query = new FarrowBean();
        query.setPk_pigfarm("F0001");
        query.setPage_size(1);
        query.setPage_num(10);
        List<FarrowVo> found = op.search(query);
        assertEquals(1, found.size());
        // The service row stores the archive keys A0001 and A0002, yet the search shows the farm
        // numbers of those archives.
        assertEquals("S0001 B0001", found.get(0).getSowno() + " " + found.get(0).getBorno());

        FarrowBean edit = farrow("0", "P1");
        // The edit carries the key of the saved record, so it updates that record rather than
        // adding a new one.
        edit.setPk_yz_sf_farrow(found.get(0).getPk_yz_sf_farrow());
        edit.setIlive("8");
        success = null;
        op.updateRecord(edit);
        assertEquals("操作成功", success);
        // Live piglets 10 → 8 leave INCNT at 8 and not 18, so the edit replaces the record's count
        // instead of adding to it.
        assertEquals("8", incnt("P1"));
    }

    @Test
    public void breedingKeepsItsSecondAndThirdTimes() {
        addDownloadedUser();
        // Archive A0001 is a sow (TGSEX "0") and A0002 a boar (TGSEX "1") of farm F0001.
        sql("insert into YZ_PD_ARCHIVES (PK_YZ_PD_ARCHIVES, CFARM, PK_PIGFARM, PK_STATE, PK_PREST, CURPT, TGSEX, INFRM, DR) values (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                "A0001", "S0001", "F0001", "1062X11000000001NJMX", "0", "0", "0", "2023-12-01", "0");
        sql("insert into YZ_PD_ARCHIVES (PK_YZ_PD_ARCHIVES, CFARM, PK_PIGFARM, PK_PREST, TGSEX, DR) values (?, ?, ?, ?, ?, ?)",
                "A0002", "B0001", "F0001", "0", "1", "0");
        BREED_SERVICE_OP op = new BREED_SERVICE_OP(DBManager.getInstance());
        op.addListen(listener());
        BreedingBean breeding = new BreedingBean();
        breeding.setSowno("S0001");
        breeding.setBorno("B0001");
        breeding.setPk_pigfarm("F0001");
        breeding.setPk_pigpen("P0001");
        breeding.setActor("");
        breeding.setUser_id("U0001");
        breeding.setBreedingtype("本交");
        breeding.setDbilldate("2024-03-01");
        breeding.setSecondtime("2024-03-02");
        breeding.setThirdtime("2024-03-03");

        op.addRecord(breeding);

        assertEquals("操作成功", success);
        // The service row is looked up by the sow's archive key A0001, not by its farm number
        // S0001.
        Map<String, String> row = DBManager.getInstance().rawQuery("select SECONDTIME, THIRDTIME from YZ_SF_SERVICE where SOWNO = ?", new String[] {"A0001"}).get(0);
        // Both the second and the third time given on the bean must reach their columns.
        assertEquals("2024-03-02 2024-03-03", row.get("SECONDTIME") + " " + row.get("THIRDTIME"));
    }

    @Test
    public void sowsSecondPregnancyCheckIsSaved() throws Exception {
        addBredSow();
        // An earlier check of the same sow, with the same abort value as the new check.
        sql("insert into YZ_QC_PREGNANCY (PK_YZ_QC_PREGNANCY, SOWNO, PK_PIGFARM, DBILLDATE, ABORT, DR) values (?, ?, ?, ?, ?, ?)",
                "Q0001", "A0001", "F0001", "2024-01-25", "1062AA1000000001G3RV", "0");
        BYZ_PREGNANCY_OP op = new BYZ_PREGNANCY_OP(DBManager.getInstance());
        op.setSqlQueryListen(listener());
        PregnancyBean check = new PregnancyBean();
        check.setSowno("S0001");
        check.setPk_pigfarm("F0001");
        check.setPk_pigpen("P0001");
        check.setPk_actor("");
        check.setPk_abort("1062AA1000000001G3RV");
        check.setUser_id("U0001");
        check.setDbilldate("2024-02-20");

        op.PregnancySave(check);

        assertEquals("操作成功", success);
        // Two rows for the sow: the earlier check is kept and the new one is added.
        assertEquals(2, DBManager.getInstance().rawQuery("select * from YZ_QC_PREGNANCY where SOWNO = ?", new String[] {"A0001"}).size());
    }

    /**
     * One listener for each test, writing into the shared success and fail fields.
     */
    private SqlQueryService listener() {
        return new SqlQueryService() {
            @Override
            public void SqlQuerySucess(String result) {
                success = result;
            }

            @Override
            public void SqlQueryFail(String result) {
                fail = result;
            }
        };
    }

    private static void sql(String sql, Object... args) {
        // The varargs are bound to the ? placeholders in order.
        DBManager.getInstance().execSQL(sql, args);
    }

    private static String incnt(String bthno) {
        // The first row's INCNT; get(0) throws when no batch has that number.
        return DBManager.getInstance().rawQuery("select INCNT from YZ_PD_BATCH where BTHNO = ?", new String[] {bthno}).get(0).get("INCNT");
    }

    /** A sow served on 2024-01-01 by a boar of the farm, the farm's pen and its farrowing warning of 100 days. */
    private void addBredSow() {
        addDownloadedUser();
        sql("insert into YZ_PD_ARCHIVES (PK_YZ_PD_ARCHIVES, CFARM, PK_PIGFARM, PK_STATE, PK_PREST, CURPT, TGSEX, DR) values (?, ?, ?, ?, ?, ?, ?, ?)",
                "A0001", "S0001", "F0001", "0001AA100000000MSSOA", "0", "0", "0", "0");
        sql("insert into YZ_PD_ARCHIVES (PK_YZ_PD_ARCHIVES, CFARM, PK_PIGFARM, PK_PREST, TGSEX, DR) values (?, ?, ?, ?, ?, ?)",
                "A0002", "B0001", "F0001", "0", "1", "0");
        // The service row refers to the archive keys, not the farm numbers S0001 and B0001.
        sql("insert into YZ_SF_SERVICE (PK_YZ_SF_SERVICE, SOWNO, BORNO, PK_PIGFARM, DBILLDATE, DR) values (?, ?, ?, ?, ?, ?)",
                "SV0001", "A0001", "A0002", "F0001", "2024-01-01", "0");
        sql("insert into YZ_BD_EARLYWARNING (PK_YZ_BD_EARLYWARNING, PK_PIGFARM, FMDZ) values (?, ?, ?)", "E0001", "F0001", "100");
    }

    /** Ten live and two weak piglets of the sow on 2024-04-25, into batch bthno, new (type 0) or existing (type 1). */
    private static FarrowBean farrow(String type, String bthno) {
        FarrowBean farrow = new FarrowBean();
        farrow.setType(type);
        farrow.setBthno(bthno);
        farrow.setSowno("S0001");
        farrow.setPk_pigfarm("F0001");
        farrow.setPk_pigpen("P0001");
        farrow.setDbilldate("2024-04-25");
        farrow.setIlive("10");
        farrow.setIweak("2");
        farrow.setIderm("0");
        farrow.setImumy("0");
        farrow.setIdith("0");
        farrow.setPk_actor("");
        farrow.setUser_id("U0001");
        return farrow;
    }

    private void login(String username, String password) {
        BYZ_LOGIN_OP loginOp = new BYZ_LOGIN_OP(DBManager.getInstance());
        loginOp.setSqlQueryListen(new SqlQueryService() {
            @Override
            public void SqlQuerySucess(String result) {
                success = result;
            }

            @Override
            public void SqlQueryFail(String result) {
                fail = result;
            }
        });
        // The password is passed as given; the last two arguments are a fixed 15-digit string and
        // null.
        loginOp.Login(username, password, "860000000000000", null);
    }

    /** The rows a successful download leaves for one user with one farm. */
    private void addDownloadedUser() {
        DaoSession session = GreenDaoManager.getInstance().getSession();
        // The download log ties user U0001 to farm F0001 and that farm's name.
        session.getBYZ_DOWN_LOGDao().insert(new BYZ_DOWN_LOG("L0001", "U0001", "2018-05-01 10:00:00", "成功", "F0001", "一号猪场"));

        YZ_PD_ADMIN admin = new YZ_PD_ADMIN();
        admin.setID(1L);
        admin.setUSERNAME("zhangsan");
        admin.setPASSWORD("123456");
        admin.setPK_YZ_PD_ADMIN("U0001");
        admin.setNAME("张三");
        admin.setNIKENAME("张三");
        admin.setPIC("");
        // Read back as the user's role; "2" is also the ID of the XX_MROLE row below.
        admin.setROLE("2");
        admin.setIS_ADD_PIG_INFO("1");
        admin.setPK_PIGFARM("F0001");
        admin.setDR("0");
        session.getYZ_PD_ADMINDao().insert(admin);

        XX_MROLE mrole = new XX_MROLE();
        mrole.setID(2L);
        mrole.setAUTHORITIES("[\"a1\",\"a2\"]");
        session.getXX_MROLEDao().insert(mrole);
        session.getXX_MOBILE_ROLEDao().insert(new XX_MOBILE_ROLE(1L, "1", "2"));

        YZ_DISTRICT area = new YZ_DISTRICT();
        area.setID(10L);
        area.setDISTRICT_NAME("东区");
        session.getYZ_DISTRICTDao().insert(area);
        YZ_DISTRICT town = new YZ_DISTRICT();
        town.setID(11L);
        town.setDISTRICT_NAME("甲镇");
        // District 11 sits under district 10.
        town.setFATHER_ID("10");
        session.getYZ_DISTRICTDao().insert(town);

        YZ_BD_PIGFARM farm = new YZ_BD_PIGFARM();
        farm.setPK_YZ_BD_PIGFARM("F0001");
        farm.setCNAME("一号猪场");
        farm.setPK_CORP("C0001");
        // Points the farm at district 11.
        farm.setORGID("11");
        farm.setDR("0");
        session.getYZ_BD_PIGFARMDao().insert(farm);
        session.getSM_POWER_FUNCDao().insert(new SM_POWER_FUNC(1L, "C0001", "R0001"));
        // Ties user U0001 to corp C0001 and role R0001, the pair that SM_POWER_FUNC above also
        // holds.
        session.getSM_USER_ROLEDao().insert(new SM_USER_ROLE("UR0001", "U0001", "0", "C0001", "R0001", null));

        YZ_BD_PIGPEN pen = new YZ_BD_PIGPEN();
        pen.setPK_YZ_BD_PIGPEN("P0001");
        // The pen belongs to the same corp as the farm.
        pen.setPK_CORP("C0001");
        pen.setDR("0");
        session.getYZ_BD_PIGPENDao().insert(pen);
    }
}

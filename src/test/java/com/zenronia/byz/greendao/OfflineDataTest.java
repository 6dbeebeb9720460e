package com.zenronia.byz.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.zenronia.byz.greendao.dao.DaoSession;
import com.zenronia.byz.greendao.dao.YZ_D_VACCINDao;
import com.zenronia.byz.greendao.dboperate.BYZ_LOGIN_OP;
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Offline data layer on greenDAO: the offline login of BYZ_LOGIN_OP and the download job's insert.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineDataTest {

    private String success;
    private String fail;

    @Before
    public void setUp() throws Exception {
        // Each test has a new application and database file; drop the session of the previous one.
        Field field = GreenDaoManager.class.getDeclaredField("mInstance");
        field.setAccessible(true);
        field.set(null, null);
        success = null;
        fail = null;
    }

    @Test
    public void offlineLoginFindsDownloadedUser() throws Exception {
        addDownloadedUser();

        login("zhangsan", "123456");

        assertNull(fail);
        JSONObject result = new JSONObject(success);
        assertEquals("0", result.getString("rsCode"));
        JSONObject user = result.getJSONArray("data").getJSONObject(0);
        assertEquals("U0001", user.getString("user_id"));
        assertEquals("张三", user.getString("nikename"));
        assertEquals("2", user.getString("role"));
        assertEquals("F0001", user.getString("pk_pigfarm"));
        assertEquals("一号猪场", user.getString("pigfarm"));
        assertEquals("东区", user.getString("districtName"));
        assertEquals("1", user.getString("is_add_pig_pen_info"));
        assertEquals("[\"a1\",\"a2\"]", user.getJSONArray("authorities").toString());
    }

    @Test
    public void offlineLoginRejectsUnknownUser() {
        addDownloadedUser();

        login("lisi", "123456");

        assertNull(success);
        assertEquals("账号或密码错误", fail);
    }

    @Test
    public void downloadJobInsertsRowsThroughItsDao() throws Exception {
        // The download job finds each table's DAO by name on a session and inserts the parsed lines.
        DaoSession daoSession = GreenDaoManager.getInstance().getMaster().newSession(IdentityScopeType.None);
        for (Class table : TableBean.tablebaseList) {
            assertNotNull(daoSession.getClass().getDeclaredMethod("get" + table.getSimpleName() + "Dao"));
        }
        for (Class table : TableBean.tableworkList) {
            assertNotNull(daoSession.getClass().getDeclaredMethod("get" + table.getSimpleName() + "Dao"));
        }
        AbstractDao dao = (AbstractDao) daoSession.getClass().getDeclaredMethod("getYZ_D_VACCINDao").invoke(daoSession);
        List list = new ArrayList();
        Gson gson = new Gson();
        list.add(gson.fromJson("{\"ID\":1,\"IMMUNE_ID\":\"3\",\"CODE\":\"V01\",\"CNAME\":\"猪瘟疫苗\"}", YZ_D_VACCIN.class));
        list.add(gson.fromJson("{\"ID\":2,\"IMMUNE_ID\":\"3\",\"CODE\":\"V02\",\"CNAME\":\"伪狂犬疫苗\"}", YZ_D_VACCIN.class));

        assertEquals(2, new DownTableDatas().insertData(dao, list));

        List<YZ_D_VACCIN> rows = GreenDaoManager.getInstance().getNewSession().getYZ_D_VACCINDao().queryBuilder()
                .where(YZ_D_VACCINDao.Properties.CODE.eq("V02")).list();
        assertEquals(1, rows.size());
        assertEquals(Long.valueOf(2), rows.get(0).getID());
        assertEquals("伪狂犬疫苗", rows.get(0).getCNAME());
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
        loginOp.Login(username, password, "860000000000000", null);
    }

    /** The rows a successful download leaves for one user with one farm. */
    private void addDownloadedUser() {
        DaoSession session = GreenDaoManager.getInstance().getSession();
        session.getBYZ_DOWN_LOGDao().insert(new BYZ_DOWN_LOG("L0001", "U0001", "2018-05-01 10:00:00", "成功", "F0001", "一号猪场"));

        YZ_PD_ADMIN admin = new YZ_PD_ADMIN();
        admin.setID(1L);
        admin.setUSERNAME("zhangsan");
        admin.setPASSWORD("123456");
        admin.setPK_YZ_PD_ADMIN("U0001");
        admin.setNAME("张三");
        admin.setNIKENAME("张三");
        admin.setPIC("");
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
        town.setFATHER_ID("10");
        session.getYZ_DISTRICTDao().insert(town);

        YZ_BD_PIGFARM farm = new YZ_BD_PIGFARM();
        farm.setPK_YZ_BD_PIGFARM("F0001");
        farm.setCNAME("一号猪场");
        farm.setPK_CORP("C0001");
        farm.setORGID("11");
        farm.setDR("0");
        session.getYZ_BD_PIGFARMDao().insert(farm);
        session.getSM_POWER_FUNCDao().insert(new SM_POWER_FUNC(1L, "C0001", "R0001"));
        session.getSM_USER_ROLEDao().insert(new SM_USER_ROLE("UR0001", "U0001", "0", "C0001", "R0001", null));

        YZ_BD_PIGPEN pen = new YZ_BD_PIGPEN();
        pen.setPK_YZ_BD_PIGPEN("P0001");
        pen.setPK_CORP("C0001");
        pen.setDR("0");
        session.getYZ_BD_PIGPENDao().insert(pen);
    }
}

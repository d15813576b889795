/*
 * Checks the DBDao search history with Robolectric's application context: inserted values come
 * back from query in insertion order, and deteleAll empties it.
 */
package qm.rndchina.com.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBDaoTest {

    @Test
    public void historyIsStoredAndCleared() {
        DBDao dao = new DBDao(RuntimeEnvironment.getApplication());
        dao.insert("五金");
        // The apostrophe checks that a quote inside a value survives the insert.
        dao.insert("it's");
        assertEquals(Arrays.asList("五金", "it's"), dao.query());
        dao.deteleAll();
        assertTrue(dao.query().isEmpty());
    }
}

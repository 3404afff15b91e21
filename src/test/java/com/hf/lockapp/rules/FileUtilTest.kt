package com.hf.lockapp.rules

import com.hf.lockapp.bean.FileAlias
import com.hf.lockapp.util.FileUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File

/** Hiding renames a file with a leading dot; restoring renames it back. */
class FileUtilTest {
    @get:Rule
    val dir = TemporaryFolder()

    @Test
    fun aFileThatIsGoneIsRefused() {
        val gone = File(dir.root, "gone.jpg")
        val error = assertThrows(Exception::class.java) { FileUtil.renameFile(gone, gone.name, true) }
        assertEquals("Error renaming gone.jpg", error.message)
        assertFalse(File(dir.root, ".gone.jpg").exists())
        // Restoring a record whose file is gone fails rather than pretending it worked.
        assertThrows(RuntimeException::class.java) {
            FileUtil.restoreFile(0, arrayListOf(FileAlias(File(dir.root, ".gone.jpg").path, "gone.jpg", 1L, 256)))
        }
        assertTrue(dir.root.list()!!.isEmpty())
    }
}

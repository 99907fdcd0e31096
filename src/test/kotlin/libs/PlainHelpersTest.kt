/*
 * Unit checks, runnable on a plain JVM, for helper classes: coroutine context elements and
 * coroutine start, a sequence counter, natural orderings, charset guessing, symbol version lookup,
 * finder-pattern arithmetic, provider wiring, the IO scheduler, thread-context flow wrappers and
 * language choice. Each test builds its own objects and asserts on what they return. The only
 * state tests share is JVM-wide: the default Locale, which languageFromPrefsElseDevice sets and
 * then restores, and the LanguageManager instance. The concurrency check uses two latches to make
 * a second lookup arrive while the first is still resolving.
 */
package libs

import app.barcode.RowPatternReader
import app.charset.CharsetDetector
import app.flow.context.withContextUndispatched
import app.flow.context.withUndispatchedContext
import app.injection.DelegateFactory
import app.injection.SetFactory
import app.language.LanguageManager
import com.google.firebase.inject.Provider
import com.google.zxing.DecodeHintType
import com.google.zxing.FormatException
import com.google.zxing.NotFoundException
import com.onesignal.OSSharedPreferences
import coroutine.AbstractElement
import coroutine.AbstractKey
import coroutine.StartCoroutineKt
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.schedulers.IoScheduler
import java.lang.reflect.Proxy
import java.util.Locale
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import matrix.layout.SymbolVersion
import ordering.NaturalOrdering
import ordering.ReverseNaturalOrdering
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.assertThrows
import org.junit.Test
import select.SequenceCounter

/** One check per library-helper job that needs no Android runtime. */
class PlainHelpersTest {

    /**
     * Tag is its own key: the companion Key is passed to AbstractElement, so ctx[Tag] finds the
     * element by the class name alone. SubKey uses Tag as its base key, with a safe cast that
     * keeps only SubTag instances.
     */
    open class Tag(val name: String) : AbstractElement(Tag) { companion object Key : CoroutineContext.Key<Tag> }
    class SubTag(name: String) : Tag(name)
    object SubKey : AbstractKey<Tag, SubTag>(Tag, { it as? SubTag })

    @Test fun coroutineElementKeyAndStart() {
        // Adding one Tag to the empty context and then removing its key must give back the very
        // EmptyCoroutineContext object, not an equal copy; assertSame checks identity.
        val ctx = EmptyCoroutineContext + Tag("a")
        assertEquals("a", ctx[Tag]!!.name)
        assertSame(EmptyCoroutineContext, ctx.minusKey(Tag))
        assertTrue(SubKey.isSubKey(Tag))
        // SubKey names Tag as its base, and tryCast yields null for a plain Tag because the as?
        // SubTag cast fails.
        assertNull(SubKey.tryCast(Tag("b")))
        // The completion continuation writes the outcome here. Reading it right after the start
        // call works because ctx has no dispatcher and the block never suspends, so the block
        // finishes on this thread before startCoroutine returns.
        var result: Result<String>? = null
        // The block reads Tag from its own context. The expected "tag:a" is the receiver "tag:"
        // plus the name in ctx, which shows that the completion's context became the coroutine's
        // context.
        val block: suspend String.() -> String = { this + coroutineContext[Tag]!!.name }
        // The unchecked cast lets the suspend block with a String receiver be passed where a
        // function of receiver and continuation is taken.
        @Suppress("UNCHECKED_CAST")
        StartCoroutineKt.startCoroutine(block as Function2<String, Continuation<String>, Any?>, "tag:", Continuation(ctx) { result = it })
        assertEquals("tag:a", result!!.getOrThrow())
    }

    @Test fun selectSequenceCounter() {
        val counter = SequenceCounter()
        // A fresh counter must return 2 on its first call and 3 on its second, so its values rise
        // by one starting from 2.
        assertEquals(listOf(2L, 3L), listOf(counter.next(), counter.next()))
    }

    @Suppress("UNCHECKED_CAST")
    @Test fun naturalAndReverseOrdering() {
        // Casting to Comparator<Any?> lets the shared instances sort lists of any element type.
        val natural = NaturalOrdering.INSTANCE as Comparator<Any?>
        assertEquals(listOf("a", "b", "c"), listOf("b", "c", "a").sortedWith(natural))
        assertEquals(listOf(3, 2, 1), listOf(2, 3, 1).sortedWith(ReverseNaturalOrdering.INSTANCE as Comparator<Any?>))
        // natural.reversed() must return the ReverseNaturalOrdering instance itself, not a
        // comparator that wraps it.
        assertSame(ReverseNaturalOrdering.INSTANCE, natural.reversed())
    }

    @Test fun charsetGuess() {
        // Each byte string is encoded with the charset under test. The guess comes back in name
        // forms such as SJIS, UTF8 and ISO8859_1, not Shift_JIS or UTF-8.
        assertEquals("SJIS", CharsetDetector.guessEncoding("テスト".toByteArray(charset("Shift_JIS")), null))
        assertEquals("UTF8", CharsetDetector.guessEncoding("café".toByteArray(Charsets.UTF_8), null))
        assertEquals("ISO8859_1", CharsetDetector.guessEncoding("café".toByteArray(Charsets.ISO_8859_1), null))
        // A CHARACTER_SET hint overrides detection: its value comes back unchanged, even for a
        // single byte that gives nothing to detect.
        assertEquals("KOI8-R", CharsetDetector.guessEncoding(byteArrayOf(1), mapOf(DecodeHintType.CHARACTER_SET to "KOI8-R")))
    }

    @Test fun dataMatrixVersionLookup() {
        // A 10 by 10 symbol is version 1 with 8 codewords in total, and 144 by 144 is expected to
        // hold 2178.
        val v1 = SymbolVersion.forDimensions(10, 10)
        assertEquals(1, v1.versionNumber)
        assertEquals(8, v1.totalCodewords)
        // The two arguments are not interchangeable: 8 by 18 resolves to version 25, while 18 by 8
        // throws FormatException. So does 11 by 11, which matches no size.
        assertEquals(25, SymbolVersion.forDimensions(8, 18).versionNumber)
        assertEquals(2178, SymbolVersion.forDimensions(144, 144).totalCodewords)
        assertThrows(FormatException::class.java) { SymbolVersion.forDimensions(18, 8) }
        assertThrows(FormatException::class.java) { SymbolVersion.forDimensions(11, 11) }
    }

    @Test fun finderPatternChecks() {
        assertTrue(RowPatternReader.isValidPattern(intArrayOf(10, 9, 2, 2)))
        assertFalse(RowPatternReader.isValidPattern(intArrayOf(5, 5, 5, 5)))
        assertFalse(RowPatternReader.isValidPattern(intArrayOf(10, 9, 0, 4)))
        // Worked trace: decrementMin lowers the count with the smallest error (index 1, error 0.1,
        // 3 becomes 2). incrementMax raises the count with the largest error (index 2, error 0.9,
        // 3 becomes 4). Index 0 stays at 3.
        val counts = intArrayOf(3, 3, 3)
        RowPatternReader.decrementMin(counts, floatArrayOf(0.5f, 0.1f, 0.9f))
        RowPatternReader.incrementMax(counts, floatArrayOf(0.5f, 0.1f, 0.9f))
        assertEquals(listOf(3, 2, 4), counts.toList())
        val patterns = arrayOf(intArrayOf(4, 3, 2, 1), intArrayOf(1, 2, 3, 4))
        // The counts 2,4,6,8 are twice the second pattern 1,2,3,4, so index 1 is expected. The
        // counts 8,1,8,1 fit neither pattern and throw NotFoundException.
        assertEquals(1, RowPatternReader.findBestPattern(intArrayOf(2, 4, 6, 8), patterns))
        assertThrows(NotFoundException::class.java) { RowPatternReader.findBestPattern(intArrayOf(8, 1, 8, 1), patterns) }
    }

    @Test fun providerSetOnceAndLazySet() {
        // Callbacks registered before setProvider are held and run in registration order once the
        // provider is set. After that, a second setProvider throws IllegalStateException, and a
        // late whenAvailable runs at once.
        val factory = DelegateFactory.empty<String>()
        val seen = mutableListOf<String>()
        factory.whenAvailable { seen += "first:" + it.get() }
        factory.whenAvailable { seen += "second:" + it.get() }
        factory.setProvider { "x" }
        assertEquals(listOf("first:x", "second:x"), seen)
        assertEquals("x", factory.get())
        assertThrows(IllegalStateException::class.java) { factory.setProvider { "y" } }
        factory.whenAvailable { seen += "late:" + it.get() }
        assertEquals("late:x", seen.last())

        var calls = 0
        // The provider bumps calls each time it is resolved, so calls staying at 0 shows that
        // SetFactory resolves nothing when it is built.
        val set = SetFactory(listOf(Provider { calls++; "a" }))
        assertEquals(0, calls)
        // get returns a live read-only view. A provider added later shows up in that same view
        // object, and calling add on the view throws UnsupportedOperationException.
        val view = set.get()
        assertEquals(setOf("a"), view)
        set.addProvider { "b" }
        assertEquals(setOf("a", "b"), view)
        assertThrows(UnsupportedOperationException::class.java) { (view as MutableSet<String>).add("c") }
    }

    @Test fun lazySetWaitsForTheFirstResolution() {
        val resolving = CountDownLatch(1)
        val release = CountDownLatch(1)
        // The provider signals resolving as it enters, then blocks on release, which holds the
        // first get inside resolution.
        val set = SetFactory(listOf(Provider { resolving.countDown(); release.await(); "a" }))
        val first = thread { set.get() }
        resolving.await()
        var seen: Set<String>? = null
        // HashSet copies the set at the moment get returns. A get that returned before the first
        // resolution finished would leave seen empty instead of holding a.
        val second = thread { seen = HashSet(set.get()) }
        // The bounded join gives the second thread time to reach get while the first is still
        // blocked. Counting down release then lets both threads finish.
        second.join(300)
        release.countDown()
        first.join(); second.join()
        assertEquals(setOf("a"), seen)
    }

    @Test fun ioSchedulerFromAppServices() {
        val io = app.services.AppServices.getIoScheduler()
        assertTrue(io is IoScheduler)
        // The task runs on a scheduler worker; the IoScheduler's threads carry the
        // RxCachedThreadScheduler name prefix, and the thread name doubles as the failure message.
        val thread = Single.fromCallable { Thread.currentThread().name }.subscribeOn(io).blockingGet()
        assertTrue(thread, thread.startsWith("RxCachedThreadScheduler"))
    }

    @Test fun flowContextsInstallThreadContext() = runBlocking {
        val local = ThreadLocal<String>()
        // asContextElement sets the thread local to inner while a coroutine runs with ctx, and
        // puts the previous value back when the coroutine leaves.
        val ctx = local.asContextElement("inner")
        // withContextUndispatched runs the block with ctx installed and 1 passed in, giving
        // inner1. The null read right after shows the old value was restored.
        assertEquals("inner1", withContextUndispatched(ctx, 1) { local.get() + it })
        assertNull(local.get())
        val seen = mutableListOf<String?>()
        // withUndispatchedContext wraps the collector so each emission is handled with ctx
        // installed, giving inner1 and then inner2 in emission order.
        flowOf(1, 2).collect(withUndispatchedContext(FlowCollector { seen += local.get() + it }, ctx))
        assertEquals(listOf("inner1", "inner2"), seen)
        assertNull(local.get())
    }

    /**
     * A dynamic proxy implements OSSharedPreferences with just two answers. getPreferencesName
     * returns a fixed name; getString looks up its second argument as a key in values and falls
     * back to its third argument. Every other method returns null.
     */
    private fun prefs(values: Map<String, String>) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OSSharedPreferences::class.java)) { _, m, args ->
        when (m.name) {
            "getPreferencesName" -> "OneSignal"
            "getString" -> values[args[1]] ?: args[2]
            else -> null
        }
    } as OSSharedPreferences

    @Test fun languageFromPrefsElseDevice() {
        // The default Locale is JVM-wide, so it is saved here and put back in finally.
        val saved = Locale.getDefault()
        try {
            Locale.setDefault(Locale.TAIWAN)
            // With no saved language, the device locale is used, with language and country joined
            // by a hyphen: Locale.TAIWAN gives zh-TW.
            assertEquals("zh-TW", LanguageManager(prefs(emptyMap())).language)
            val manager = LanguageManager(prefs(mapOf("PREFS_OS_LANGUAGE" to "fr")))
            // A language stored under PREFS_OS_LANGUAGE wins over the device locale, and
            // getInstance returns the instance built last.
            assertEquals("fr", manager.language)
            assertSame(manager, LanguageManager.getInstance())
        } finally {
            Locale.setDefault(saved)
        }
    }
}

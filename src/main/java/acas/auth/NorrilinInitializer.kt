/*
 * Loads service endpoints and credentials from an XML asset or applies a token, starts the
 * authorization task, and once authorization returns 200 initializes each requested package,
 * reporting back through one InitCallback. A companion-level initialized flag keeps a second call
 * from starting another run while one is in progress; it is cleared when setup fails, when
 * authorization is refused, or when the package callbacks complete. Packages are started one after
 * another but may report back from other threads, so the handler counts replies under a lock and
 * reports to the caller once, after the last.
 */
package acas.auth

import android.content.Context
import android.os.AsyncTask
import android.os.Build
import com.norrilin.acuantcommon.exception.NorrilinException
import com.norrilin.acuantcommon.initializer.SecureAuthorizations
import java.io.IOException
import java.io.InputStream
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory
import credential.Credential
import credential.ErrorInfo

/**
 * Initializer class to configure Acas, AssureID, Ozone and Frm services
 */

class NorrilinInitializer {

    companion object ConfigLoader {
        /**
         * Shared by every caller in the process, since it lives in the companion object.
         */
        private var initialized: Boolean = false

        fun isInitialized(): Boolean {
            return initialized
        }

        fun setInitialized(isInitialized: Boolean) {
            initialized = isInitialized
        }

        /**
         * Forwards to initializeInternal with the token moved to the last argument; returns the
         * started task, or null when nothing was started.
         */
        @Throws(NorrilinException::class)
        fun initialize(filePath: String, token: String, context: Context, packages: List<InitPackage>, callback: InitCallback): AsyncTask<*, *, *>? {
            return initializeInternal(filePath, context, packages, callback, token)
        }

        /**
         * The XML asset is read only when no Credential exists yet; when one exists, a non-null
         * token replaces its token instead. Any thrown failure clears the flag and is rethrown as
         * NorrilinException.
         */
        @Throws(NorrilinException::class)
        fun initializeInternal(filePath: String?, context: Context, packages: List<InitPackage>?, callback: InitCallback?, token: String?): AsyncTask<*, *, *>? {
            try {
                // A call made while the flag is set returns null without calling the callback.
                if (!isInitialized()) {
                    setInitialized(true)
                    val credential = Credential.get()
                    if (credential == null && filePath != null) {
                        context.assets.open(filePath).use { assetStream -> parseConfig(assetStream, token) }
                    } else if (token != null && credential != null) {
                        Credential.setToken(token)
                    }
                    // When the credential is not ready, the error is delivered through the
                    // callback with code -3 rather than thrown, and null is returned.
                    if (Credential.get().isReady) {
                        val authChecker = AuthResultHandler(callback, packages, context)
                        val authTask = AcasAuthTask(Credential.get(), authChecker as AuthListener)
                        //this will enable tasks in parallel for auth check plus below init tasks.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            authTask.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR)
                        } else {
                            authTask.execute()
                        }
                        return authTask
                    } else {
                        setInitialized(false)
                        callback?.onError(listOf(ErrorInfo(-3,"Invalid/unapproved endpoint")))
                    }
                }
            } catch (exp: IOException) {
                setInitialized(false)
                throw NorrilinException("Could not retrieve config")
            } catch (exp: XmlPullParserException) {
                setInitialized(false)
                throw NorrilinException("Could not parse config")
            } catch (exp: java.lang.Exception) {
                setInitialized(false)
                exp.printStackTrace()
                throw NorrilinException("Could not initialize")
            }
            return null
        }

        /**
         * Walks the pull events, remembering the latest start tag so the next TEXT event goes to
         * the matching variable; END_TAG clears it, so whitespace between elements is not stored.
         * Unknown tags are ignored, missing ones stay null, and a repeated tag keeps its last
         * value.
         */
        @Throws(XmlPullParserException::class, IOException::class)
        fun parseConfig(inputStream: InputStream, token: String?) {

            val parserFactory: XmlPullParserFactory = XmlPullParserFactory.newInstance()
            val xmlParser: XmlPullParser = parserFactory.newPullParser()
            // A null encoding lets the parser detect the encoding from the document.
            xmlParser.setInput(inputStream, null)
            var eventType = xmlParser.eventType
            var currentTag = ""
            var norrilinUsername: String? = null
            var norrilinPassword: String? = null
            var norrilinSubscription: String? = null
            var frmEndpoint: String? = null
            var assureIdEndpoint: String? = null
            var medEndpoint: String? = null
            var livenessEndpoint: String? = null
            var acasEndpoint: String? = null
            var ozoneEndpoint: String? = null
            while (eventType != XmlPullParser.END_DOCUMENT) {
                when (eventType) {
                    XmlPullParser.START_TAG -> currentTag = xmlParser.name
                    XmlPullParser.END_TAG -> currentTag = ""
                    XmlPullParser.TEXT -> when (currentTag) {
                        "ozone_endpoint" -> ozoneEndpoint = xmlParser.text
                        "frm_endpoint" -> frmEndpoint = xmlParser.text
                        "assureid_endpoint" -> assureIdEndpoint = xmlParser.text
                        "med_endpoint" -> medEndpoint = xmlParser.text
                        "passive_liveness_endpoint" -> livenessEndpoint = xmlParser.text
                        "acas_endpoint" -> acasEndpoint = xmlParser.text
                        "norrilin_username" -> norrilinUsername = xmlParser.text
                        "norrilin_password" -> norrilinPassword = xmlParser.text
                        "norrilin_subscription" -> norrilinSubscription = xmlParser.text
                    }
                }
                eventType = xmlParser.next()
            }
            // With a token, the username and password read from the file are not passed on.
            if (token == null) {
                Credential.setCredentials(norrilinUsername, norrilinPassword, norrilinSubscription, frmEndpoint, assureIdEndpoint, medEndpoint, livenessEndpoint, acasEndpoint, ozoneEndpoint)
            } else {
                Credential.setCredentialsWithToken(token, norrilinSubscription, frmEndpoint, assureIdEndpoint, medEndpoint, livenessEndpoint, acasEndpoint, ozoneEndpoint)
            }
        }

        /**
         * A non-200 status reports error code -1. A 200 with a null package list reports nothing
         * and leaves the flag set.
         */
        class AuthResultHandler(private val callback: InitCallback?, private val packages: List<InitPackage>?, private val context: Context) : AuthListener {
            override fun onAuthorized(authorizations: SecureAuthorizations, responseCode: Int) {
                if (responseCode != 200) {
                    setInitialized(false)
                    callback?.onError(listOf(ErrorInfo(-1,"Invalid credentials")))
                } else if (packages != null) {
                    // count and errors are shared by all package callbacks; every update is made
                    // inside synchronized(errors).
                    var count = 0
                    var errors = ArrayList<ErrorInfo>()
                    Credential.get().setAuthorizations(authorizations)
                    // With three packages where one reports an error, the third reply of any kind
                    // triggers a single onError carrying the collected errors.
                    for (p in packages) {
                        p.initialize(Credential.get(), context, object : InitCallback {
                            override fun onSuccess() {
                                synchronized(errors) {
                                    count++
                                    if (count == packages?.size) {
                                        // The last reply can be a success while earlier packages
                                        // failed, so the collected errors are checked here too.
                                        if (errors.size > 0) {
                                            setInitialized(false)
                                            callback?.onError(errors)
                                        } else {
                                            setInitialized(false)
                                            callback?.onSuccess()
                                        }
                                    }
                                }
                            }

                            override fun onError(error: List<ErrorInfo>) {
                                synchronized(errors) {
                                    count++
                                    errors.addAll(error)
                                    if (count == packages?.size) {
                                        setInitialized(false)
                                        callback?.onError(errors)
                                    }
                                }
                            }
                        })
                    }
                    // With no packages to start, the authorised sign-in is complete.
                    if (packages.isEmpty()) {
                        setInitialized(false)
                        callback?.onSuccess()
                    }
                }
            }
        }
    }
}

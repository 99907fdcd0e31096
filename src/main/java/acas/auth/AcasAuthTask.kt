/*
 * Sends a POST authorization request on a background thread and turns the reply into a
 * SecureAuthorizations object on the main thread. doInBackground leaves its results in two fields:
 * the HTTP status, and either the response body (on 200) or a status or exception message.
 * onPostExecute reads those fields, passes them through parseAuthorizations and hands the result
 * and status to the listener. Besides building the returned object, parseAuthorizations writes
 * processing mode and authentication flags into the shared Credential settings, so each completed
 * task changes global state.
 */
package acas.auth

import android.os.AsyncTask
import com.norrilin.acuantcommon.initializer.SecureAuthorizations
import com.norrilin.acuantcommon.type.ProcessingMode
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.net.HttpURLConnection
import java.net.URL
import java.util.Formatter
import org.json.JSONArray
import org.json.JSONObject
import headers.AuthHeaders
import credential.Credential

class AcasAuthTask(private val credential: Credential, private val acasListener: AuthListener): AsyncTask<Any, Any?, Any?>() {

    /**
     * Stays -1 if the request fails before a status is read, and that -1 is what the listener
     * receives.
     */
    private var responseCode: Int = -1
    /**
     * After a 200 this holds the body; otherwise it holds the HTTP status text or the exception
     * message, and parseAuthorizations receives it as content either way.
     */
    private var responseMessage: String? = null

    /**
     * Returns an empty SecureAuthorizations, with no settings touched, when content is null or not
     * JSON, which covers most non-200 replies. The services value is split on commas without
     * trimming: "ozone,chipExtract" matches both names, but "ozone, chipExtract" yields "
     * chipExtract" and matches only ozone.
     */
    fun parseAuthorizations(responseContent: String?, responseCode: Int): SecureAuthorizations {
        var authorizations = SecureAuthorizations()
        if(responseContent == null) return authorizations
        var json: JSONObject
        try{
            json = JSONObject(responseContent)
        }catch(e: Exception){
            e.printStackTrace()
            return authorizations
        }
        //ozone, chipExtract
        if(json.has("mobile.norrilin.net/services")){
            var stringPerms = json.getString("mobile.norrilin.net/services")
            var serviceList = stringPerms.split(',')
            if(serviceList.contains("ozone")){
                Credential.get().settings.setAuthEnabled(true)
                authorizations.f(true)
            }
            if(serviceList.contains("chipExtract")){
                Credential.get().settings.setAuthEnabled(true)
                authorizations.e(true)
            }
        }
        //auth mode
        var mode = ProcessingMode.Authentication
        Credential.get().settings.setProcessingMode(mode)
        authorizations.g(mode)

        // The status comes in separately from the body, so a body that parses but arrives with a
        // status other than 200 still sets the services flags but never marks the credential
        // authenticated.
        if(responseCode == 200){
            Credential.get().settings.setAuthenticated(true)
            Credential.get().settings.setValidated(true)
            authorizations.d(true)
        }
        return authorizations
    }

    override fun doInBackground(vararg objects: Any?): Any? {
        try{
            // Builds the URL as the configured endpoint plus "/authorize", so an endpoint "X"
            // becomes "X/authorize".
            var endpoint = Formatter().format("%s/authorize",credential.endpoints.acasEndpoint).toString()
            val url = URL(endpoint)
            var connection = url.openConnection() as HttpURLConnection
            try{
                connection.requestMethod = "POST"
                // The JSON body below is written to the connection, which needs output enabled.
                connection.doOutput = true
                connection.setRequestProperty("Authorization", AuthHeaders.buildAuthorizationHeader(credential,true))
                connection.setRequestProperty("Accept", "application/json")
                connection.addRequestProperty("Cache-Control","no-cache")
                connection.addRequestProperty("Cache-Control", "max-age=0")
                connection.useCaches = false
                connection.readTimeout = 60000
                connection.connectTimeout = 60000

                // Obtaining the output stream starts the request, so every request property must
                // be set above this point.
                val outputStream = connection.outputStream
                val writer = PrintWriter(OutputStreamWriter(outputStream, "UTF-8"), true)
                val settingJsonObject = JSONObject()
                // Builds the body {"sub":"@self","q":["mobile.norrilin.net/services"]}, requesting
                // the same key that parseAuthorizations later looks for.
                settingJsonObject.put("sub","@self")
                val q = JSONArray()
                q.put("mobile.norrilin.net/services")
                settingJsonObject.put("q", q)

                val jsonString = settingJsonObject.toString()
                val buffer: ByteArray = jsonString.toByteArray(Charsets.UTF_8)
                outputStream.write(buffer, 0, buffer.size)
                outputStream.flush()

                // Reading the status waits for the server's reply; for any status other than 200,
                // responseMessage keeps the status text.
                responseCode = connection!!.responseCode
                responseMessage = connection.responseMessage
                if(responseCode == 200){
                    val streamReader = InputStreamReader(connection.inputStream)
                    val reader = BufferedReader(streamReader)
                    val sb = StringBuffer()
                    // Lines are joined with no separator, which JSONObject parsing tolerates but
                    // which drops the body's line breaks.
                    do{
                        val line = reader.readLine() ?: break
                        val part = line
                        sb.append(part)
                    }while(true)
                    reader.close()
                    responseMessage = sb.toString()
                }
            }catch(e: Exception){
                throw e;
            }finally {
                // The connection is closed on both paths; the rethrown exception reaches the outer
                // catch, where only its message is kept.
                connection.disconnect()
            }
        }
        catch(e: Exception){
            // responseCode stays -1 when the failure happened before any response arrived.
            // onPostExecute reports it, once.
            responseMessage = e.message
        }
        return null
    }

    /**
     * Called on the main thread after doInBackground returns, so the listener is called on failure
     * too, with whatever status and message were recorded.
     */
    override fun onPostExecute(result: Any?) {
        super.onPostExecute(result)
        val authorizations = parseAuthorizations(responseMessage, responseCode)
        acasListener.onAuthorized(authorizations, responseCode)
    }

    companion object

}

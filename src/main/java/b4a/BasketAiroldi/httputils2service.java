/*
 * Numbers each submitted job and runs its request on a new thread. The outcome is posted to the
 * main handler, where _completejob marks the job and queues a JobDone call on its target. The job
 * object is the only state passed between the two threads.
 */
package b4a.BasketAiroldi;

import anywheresoftware.b4a.BA;

// Sends the jobs of httpjob in a background thread, with Android's own HTTP client, and hands each
// result back on the main looper to the job's target module (JobDone).
public class httputils2service {
public static int _taskcounter = 0;

public static String  _process_globals() throws Exception{
_taskcounter = (int) (0);
return "";
}
public static String  _submitjob(final b4a.BasketAiroldi.httpjob _job) throws Exception{
// _process_globals starts the counter at 0, so the IDs run 1, 2, 3 and so on.
_taskcounter = (int) (_taskcounter+1);
_job._taskid = BA.NumberToString(_taskcounter);
new Thread(new Runnable() {
public void run() {
String _error = "";
try {
java.net.HttpURLConnection _conn = (java.net.HttpURLConnection) new java.net.URL(_job._url).openConnection();
_conn.setConnectTimeout(30000);
_conn.setReadTimeout(30000);
if (_job._poststring != null) {
// setDoOutput turns the request into a POST; a job without a body stays a GET.
_conn.setDoOutput(true);
_conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
try (java.io.OutputStream _out = _conn.getOutputStream()) {
_out.write(_job._poststring.getBytes("UTF-8"));
}
}
// Any non-2xx code is an error: for example, 404 gives 404 / 100 = 4, and a message such as "404
// Not Found". In that case _response is left unset.
if (_conn.getResponseCode() / 100 != 2) {
_error = _conn.getResponseCode() + " " + _conn.getResponseMessage();
} else {
java.io.ByteArrayOutputStream _buffer = new java.io.ByteArrayOutputStream();
try (java.io.InputStream _in = _conn.getInputStream()) {
anywheresoftware.b4a.keywords.Common.File.Copy2(_in, _buffer);
}
_job._response = _buffer.toByteArray();
}
_conn.disconnect();
} catch (Exception e) {
// String.valueOf of an exception is never empty, so success below is false for every failure.
_error = String.valueOf(e);
}
final String _errormessage = _error;
BA.handler.post(new Runnable() {
public void run() {
// Success means that no error text was recorded.
_completejob(_job, _errormessage.equals(""), _errormessage);
}
});
}
}).start();
return "";
}
public static String  _completejob(b4a.BasketAiroldi.httpjob _job,boolean _success,String _errormessage) {
_job._success = _success;
_job._errormessage = _errormessage;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(_job.ba,_job._target,"JobDone",(Object)(_job));
return "";
}
}

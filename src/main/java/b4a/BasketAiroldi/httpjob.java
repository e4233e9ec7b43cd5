/*
 * Holds one HTTP request and its outcome. _initialize sets the job name and the module whose
 * JobDone will receive it, and _poststring sets the URL and body and hands the job to
 * httputils2service. That service later fills _taskid, _response, _success and _errormessage.
 */
package b4a.BasketAiroldi;

import anywheresoftware.b4a.BA;

// A request to a server: httputils2service sends it, and its target module gets JobDone(Job).
public class httpjob {
public BA ba;
public String _jobname = "";
public boolean _success = false;
public String _username = "";
public String _password = "";
public String _errormessage = "";
public Object _target = null;
public String _taskid = "";
public String _url = "";
/**
 * When non-null, httputils2service sends it as a form-encoded UTF-8 body; when null, no body is
 * written.
 */
public String _poststring = null;
public byte[] _response = null;
public b4a.BasketAiroldi.httputils2service _httputils2service = null;

public String  _initialize(BA _ba,String _name,Object _targetmodule) throws Exception{
ba = _ba;
_jobname = _name;
_target = _targetmodule;
return "";
}
public String  _poststring(String _link,String _text) throws Exception{
_url = _link;
_poststring = _text;
httputils2service._submitjob(this);
return "";
}
public String  _getstring() throws Exception{
// Decodes _response as UTF-8. _response is set only on a 2xx reply and is cleared by _release, so
// call this only in the JobDone of a successful job.
return new String(_response, "UTF-8");
}
public anywheresoftware.b4a.objects.streams.File.InputStreamWrapper  _getinputstream() throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_in.setObject(new java.io.ByteArrayInputStream(_response));
return _in;
}
public String  _release() throws Exception{
_response = null;
return "";
}
}

// Stand-in for the Umeng update SDK's UpdateResponse: the stand-in never has an update, so it
// answers with no response (null) and this class is never filled.
package com.umeng.update;

public class UpdateResponse {
}

// Stand-in for the Facebook SDK's GraphResponse: the Graph API is an outside service that is not
// rebuilt here; the stand-in "me" request hands this over with its answer and it carries nothing.
package com.facebook;

public class GraphResponse {
}

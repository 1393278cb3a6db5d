package appserver;

/** One API method: answers a request. */
interface Api {

    Out call(Req r);
}

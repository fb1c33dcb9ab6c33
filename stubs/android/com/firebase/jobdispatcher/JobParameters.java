// Stand-in for the Firebase JobDispatcher library's JobParameters, which no registry serves:
// only what this app calls.
package com.firebase.jobdispatcher;

public interface JobParameters {
}

// Stand-in for GDT's DownloadConfirmListener (never called: no ad is ever shown).
package com.qq.e.comm.compliance;

public interface DownloadConfirmListener {
}

// Stand-in for Adobe AIR's native extension API (the AIR runtime hosts it; no registry serves it).
package com.adobe.fre;

public interface FREFunction {
	FREObject call(FREContext context, FREObject[] args);
}

/*
 * Declares the same two notice constants as the portal package copy, under a second package; SHORT
 * and LONG carry identical text.
 */
package com.ibm.wps.struts.common;

public class Copyright
{
	public final static String SHORT = "Licensed Materials - Property of Example Vendor, 5724-B88, (C) Copyright Example Vendor Corp. 2002, 2006 - All Rights reserved.";

	public final static String LONG = "Licensed Materials - Property of Example Vendor, 5724-B88, (C) Copyright Example Vendor Corp. 2002, 2006 - All Rights reserved.";

}

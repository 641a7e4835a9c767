package com.pelsalio.ra.nms.util;

import java.util.Vector;

/** The LEVector class is the Vector that collects configuration commands.
 */
public class LEVector extends Vector
{
}

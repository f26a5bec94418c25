package com.aspose.email;

import com.aspose.email.ms.System.IDisposable;

/** 
 <p>Provides a release method.</p>
*/
abstract class DisposableBase implements IDisposable 
{
}

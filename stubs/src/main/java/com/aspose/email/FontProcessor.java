/* Stand-in for com.aspose.email.FontProcessor (email library internal): the parser object some
   calendar property constructors take; nothing in them reads it, so it carries no state. */
package com.aspose.email;

class FontProcessor
{
}

package galvonix;

import java.io.Serializable;

/**
* whenever some process is executed this class should always be used
* for returning. This encapsulates the result of returning values
*/
public interface CurrStatus extends Serializable
{
   CurrStatusInfo getStatus() ;
   /**
    * Callback returns true here exactly when its status is not success.
    */
   boolean fail() ;
}

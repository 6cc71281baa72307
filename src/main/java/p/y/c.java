package p.y;

import p.s.o;

/**
* A lifecycle owner that also owns a saved state registry.
*/
public interface c extends o {

  /**
  * Returns the saved state registry associated with this owner.
  */
  a getSavedStateRegistry();
}

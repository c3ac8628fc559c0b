/*
 * Evaluates one fixed Boolean circuit over the integral register fields of a shared CipherState
 * and changes them in place. The constructor binds the state object. Each call to transform then
 * runs one straight-line sequence of AND, OR, XOR, AND-NOT and NOT assignments, with no branches,
 * loops or return value. Because every operator is bitwise, each bit position of the registers
 * passes through the same circuit independently of its neighbours. Many registers are read as
 * inputs, reused as scratch values and later folded back as outputs, so the order of assignments
 * is part of the computation, and each call's result depends on the state earlier calls left
 * behind.
 */
package unnamed;

// Generated bitsliced round: reads and writes only the shared state; the byte arrays are not used.
final class BitsliceRound implements BlockRound {

  /**
   * The one CipherState that transform reads and writes. The reference is kept, not copied, so
   * every change a call makes is visible to any other code holding the same object, and every
   * instance built over that object works on the same registers.
   */
  private final CipherState state;

  /**
   * Stores the given object without a null check. A null argument is accepted here, but the first
   * transform call then fails with a NullPointerException on its first field access.
   */
  BitsliceRound(CipherState cipherState) {
    this.state = cipherState;
  }

  /**
   * The result exists only as new register values inside the shared state; nothing is returned,
   * and neither array argument is dereferenced, so either may be null. Each assignment sees the
   * values left by those above it, so moving a step past a later write to one of its operands
   * changes the outcome. Some registers, such as regA and regH, are only ever read here, so they
   * keep one value for the whole call.
   */
  @Override public final void transform(byte[] input, byte[] output) {
    // Builds ((regA & regao) ^ regbJ | regQ) & ~regbu in regb. For one bit with regA=1, regao=1,
    // regbJ=0, regQ=0 and regbu=0, the four steps give 1, 1, 1, 1, while regbu=1 would force the
    // result to 0.
    state.regb = state.regA & state.regao;
    state.regb = state.regbJ ^ state.regb;
    state.regb = state.regb | state.regQ;
    state.regb = state.regb & ~ state.regbu;
    // regcv holds (regA & ~rege) ^ regY. It is XORed into regbO, and the updated regbO then flips
    // regb, so regb ends as the masked value above XOR the new regbO.
    state.regcv = state.regA & ~ state.rege;
    state.regcv = state.regY ^ state.regcv;
    state.regbO = state.regcv ^ state.regbO;
    state.regb = state.regbO ^ state.regb;
    // The old regcz is read as an operand before being replaced, as happens with regbI, regaW and
    // many others below. A register's incoming value and its scratch value share one field, so
    // such reads must stay ahead of the overwrite.
    state.regcz = state.regA & ~ state.regcz;
    state.regcz = state.regcC ^ state.regcz;
    state.regbI = state.regcz ^ state.regbI;
    state.regcs = state.regbI ^ state.regcs;
    // regbI is reassigned only after its accumulated value has gone into regcs. Reversing these
    // steps would feed regcs the new (regA & ~rege) ^ regao instead.
    state.regbI = state.regA & ~ state.rege;
    state.regbI = state.regao ^ state.regbI;
    state.regaW = state.regbI ^ state.regaW;
    state.regbS = state.regaW ^ state.regbS;
    state.regaW = state.regA & ~ state.regY;
    state.regS = state.regaW ^ state.regS;
    state.regam = state.regS ^ state.regam;
    // regbJ ends as (((regA & regbJ) ^ regcy) & regQ) ^ regat, after the middle value has been
    // folded into regcm. The result is left unchanged until it is masked by regI and XORed with
    // regb to update regv.
    state.regbJ = state.regA & state.regbJ;
    state.regbJ = state.regcy ^ state.regbJ;
    state.regcm = state.regbJ ^ state.regcm;
    state.regbJ = state.regQ & state.regbJ;
    state.regbJ = state.regat ^ state.regbJ;
    // Toggles regcE by regA, then keeps regQ only where the toggled bit is 0. For example, regQ=1,
    // regcE=1 and regA=1 give 0 and then 1. The value is then XORed with regbx, ORed with regbu
    // and XORed with the just-updated regcm.
    state.regcE = state.regcE ^ state.regA;
    state.regcE = state.regQ & ~ state.regcE;
    state.regcE = state.regbx ^ state.regcE;
    state.regcE = state.regbu | state.regcE;
    state.regcE = state.regcm ^ state.regcE;
    // These four XORs form running parities, so regf gains regbs ^ regby ^ regaX ^ regaE, all at
    // their values before the chain. With all five bits at 1, regf becomes 1, and regby, regaX and
    // regaE keep the partial sums.
    state.regby = state.regbs ^ state.regby;
    state.regaX = state.regby ^ state.regaX;
    state.regaE = state.regaX ^ state.regaE;
    state.regf = state.regaE ^ state.regf;
    // From the new regf and regv, regby becomes (regv | regf) & ~regv, which is regf & ~regv.
    // regaE becomes regf ^ ((regv | regf) & ~regL), so regf=1, regv=0, regL=0 gives regaE=0, while
    // regL=1 gives 1.
    state.regaE = state.regv | state.regf;
    state.regaX = state.regL | state.regaE;
    state.regby = state.regaE & ~ state.regv;
    state.regaE = state.regaE & ~ state.regL;
    state.regaE = state.regf ^ state.regaE;
    // regbs = regf & regv is the shared term for the next several steps. regcm is set to (regL |
    // regbs) ^ (regf & ~regv), using regby from just above, and is folded into regcj.
    state.regbs = state.regf & state.regv;
    state.regcm = state.regL | state.regbs;
    state.regcm = state.regby ^ state.regcm;
    state.regcj = state.regcm ^ state.regcj;
    // (regL | regbs) ^ regbs reduces to regL & ~regbs, so regL=1 with regbs=1 gives regby=0. regbx
    // is regbs & ~regL, and regat is regD & (regL | regbs).
    state.regby = state.regL | state.regbs;
    state.regby = state.regbs ^ state.regby;
    state.regbx = state.regbs & ~ state.regL;
    state.regat = state.regL | state.regbs;
    state.regat = state.regD & state.regat;
    // regcy reduces to regD & ~(regbs & regL), because regbs ^ (regbs & ~regL) leaves regbs &
    // regL. With regbs=1 and regL=1, regcy is 0 whatever regD holds.
    state.regcy = state.regbs & ~ state.regL;
    state.regcy = state.regbs ^ state.regcy;
    state.regcy = state.regD & ~ state.regcy;
    // regbs now holds regbY & ~regf. regS becomes ((regH & ~regbs) ^ regbs) & ~regbr, where the
    // XOR reduces to regH | regbs, so regH=1 gives 1 unless regbr is 1.
    state.regbs = state.regbY & ~ state.regf;
    state.regX = state.regbs ^ state.regX;
    state.regX = state.regbr | state.regX;
    state.regS = state.regH & ~ state.regbs;
    state.regS = state.regbs ^ state.regS;
    state.regS = state.regS & ~ state.regbr;
    state.regaW = state.regH & ~ state.regbs;
    state.regaW = state.regf ^ state.regaW;
    state.regX = state.regaW ^ state.regX;
    // Recomputes regH & ~regbs, because the copy formed above was turned into regf ^ (regH &
    // ~regbs) and folded into regX.
    state.regaW = state.regH & ~ state.regbs;
    // regbI = regf | regbs is used three ways: masked by ~regbr into regao, XORed into regC, and
    // XORed with regH into regcz. Only after that is it narrowed to (regH & regbI) ^ regbs.
    state.regbI = state.regf | state.regbs;
    state.regao = state.regbI & ~ state.regbr;
    state.regC = state.regbI ^ state.regC;
    state.regcz = state.regbI ^ state.regH;
    state.regbI = state.regH & state.regbI;
    state.regbI = state.regbs ^ state.regbI;
    state.regcC = state.regbI & ~ state.regbr;
    state.regbO = state.regH & ~ state.regf;
    state.regcv = state.regbr | state.regbO;
    state.regcv = state.regcz ^ state.regcv;
    // Where a regZ bit is 1, regcv is 1 regardless of the earlier terms. regZ forces bits the same
    // way in the later OR steps for regcD, regX, regcp and regao.
    state.regcv = state.regZ | state.regcv;
    // regcz = regf ^ regv is the shared term here, and regaa = (regcz & ~regL) ^ regf. So regf=1,
    // regv=0, regL=0 gives regcz=1 and regaa=0.
    state.regcz = state.regf ^ state.regv;
    state.regaa = state.regcz & ~ state.regL;
    state.regaa = state.regf ^ state.regaa;
    state.regck = state.regD & ~ state.regcz;
    state.regck = state.regaE ^ state.regck;
    // regaG gates these terms. regck keeps a bit only where regaG is 1 and the inner term is 0.
    // Later, regaE and regby are ANDed with regaG before being XORed with other registers.
    state.regck = state.regaG & ~ state.regck;
    state.regaX = state.regcz ^ state.regaX;
    state.regaX = state.regD & ~ state.regaX;
    state.regaX = state.regaa ^ state.regaX;
    state.regaa = state.regcz & ~ state.regL;
    state.regaa = state.regv ^ state.regaa;
    state.regaE = state.regD & ~ state.regaa;
    state.regaE = state.regf ^ state.regaE;
    state.regaE = state.regaG & state.regaE;
    state.regaE = state.regcj ^ state.regaE;
    state.regaa = state.regD & ~ state.regaa;
    state.regaa = state.regby ^ state.regaa;
    state.regaa = state.regaG & ~ state.regaa;
    state.regby = state.regD & ~ state.regcz;
    state.regby = state.regcm ^ state.regby;
    state.regby = state.regaG & state.regby;
    state.regby = state.regaX ^ state.regby;
    // regaX and regby both come from the same regby, as regbr | regby and regby & regbr. Where
    // regbr is 0, regaX equals the old regby and the new regby is 0.
    state.regaX = state.regbr | state.regby;
    state.regby = state.regby & state.regbr;
    state.regbx = state.regcz ^ state.regbx;
    state.regcy = state.regbx ^ state.regcy;
    state.regck = state.regcy ^ state.regck;
    // regcy and regck start from one value and differ only through regbr. regcy becomes regaE ^
    // (regbr | regck) and goes into regbe; regck becomes regaE ^ (regbr & regck) and goes into
    // regci. With regbr=0 and regck=1, these are regaE ^ 1 and regaE.
    state.regcy = state.regbr | state.regck;
    state.regcy = state.regaE ^ state.regcy;
    state.regbe = state.regcy ^ state.regbe;
    // regcy is set to regaP ^ regbe using the just-updated regbe. It is not written again before
    // it is XORed into regcg in the later block that updates regf.
    state.regcy = state.regaP ^ state.regbe;
    state.regck = state.regbr & state.regck;
    state.regck = state.regaE ^ state.regck;
    state.regci = state.regck ^ state.regci;
    // The old regbB is consumed here before it is replaced by regM & regci. regbp is refreshed to
    // regci ^ regM only after its previous form has gone into regP.
    state.regbp = state.regci & state.regbp;
    state.regbp = state.regbB ^ state.regbp;
    state.regP = state.regbp ^ state.regP;
    state.regbp = state.regci ^ state.regM;
    state.regbB = state.regM & state.regci;
    // The same shape recurs: x = regci & ~x, XORed with a partner (regcr, then regcq), then folded
    // into an accumulator (regaG, then regF). regcr and regag are read before their regM-based
    // replacements are stored.
    state.regg = state.regci & ~ state.regg;
    state.regg = state.regcr ^ state.regg;
    state.regaG = state.regg ^ state.regaG;
    // regg and regcr both receive regM & ~regci, and regag receives regM & regci, the same value
    // regbB already holds.
    state.regg = state.regM & ~ state.regci;
    state.regcr = state.regM & ~ state.regci;
    state.regag = state.regci & ~ state.regag;
    state.regag = state.regcq ^ state.regag;
    state.regF = state.regag ^ state.regF;
    state.regag = state.regM & state.regci;
    state.regaF = state.regaF & ~ state.regci;
    state.regaF = state.regcq ^ state.regaF;
    state.regaF = state.regaF ^ state.regbY;
    // Another running-parity chain: regI gains regbx ^ regat ^ regaa ^ regaX, all at their values
    // before the chain, while the intermediate registers keep the partial sums.
    state.regat = state.regbx ^ state.regat;
    state.regaa = state.regat ^ state.regaa;
    state.regaX = state.regaa ^ state.regaX;
    state.regI = state.regaX ^ state.regI;
    // The new regI selects between inputs. Where a regI bit is 0, regcf gains regaq, regh gains
    // regcE and regV gains regaw. Where it is 1, regbS, regcs or the complement of regam is mixed
    // in first.
    state.regbS = state.regI & state.regbS;
    state.regbS = state.regaq ^ state.regbS;
    state.regcf = state.regbS ^ state.regcf;
    state.regcs = state.regI & state.regcs;
    state.regcs = state.regcE ^ state.regcs;
    state.regh = state.regcs ^ state.regh;
    state.regam = state.regI & ~ state.regam;
    state.regam = state.regaw ^ state.regam;
    state.regV = state.regam ^ state.regV;
    // Four registers start out equal to regV & regF. Each is then changed separately: regcE by
    // regN, regaw by regcl, regcs by regaW and regam by regbZ.
    state.regam = state.regV & state.regF;
    state.regaw = state.regV & state.regF;
    state.regcs = state.regV & state.regF;
    state.regcE = state.regV & state.regF;
    // regbJ, unchanged since its early derivation, is masked by ~regI and XORed with regb, which
    // still holds the value formed at the very start of the call. The result updates regv, and
    // regbJ is then reused for regaG | regv.
    state.regbJ = state.regI & ~ state.regbJ;
    state.regbJ = state.regb ^ state.regbJ;
    state.regv = state.regbJ ^ state.regv;
    state.regbJ = state.regaG | state.regv;
    // regbT gains regaa ^ regby and then acts as the selector for the block below. In that block,
    // regc decides by AND or OR whether each selected term passes through, is cleared or is forced
    // to 1.
    state.regby = state.regaa ^ state.regby;
    state.regbT = state.regby ^ state.regbT;
    state.regbk = state.regbk & state.regbT;
    state.regbk = state.regcp ^ state.regbk;
    state.regai = state.regai & state.regbT;
    state.regai = state.regaT ^ state.regai;
    state.regai = state.regai & ~ state.regc;
    state.regai = state.regbk ^ state.regai;
    // Where a regc bit is 1, regbk and regct are forced to 1, while regaQ is kept only where regc
    // is 1. So regc=0 clears regaQ and leaves regbk as regct ^ (regbT & ~regaD) until regcp is
    // XORed in.
    state.regbk = state.regbT & ~ state.regaD;
    state.regbk = state.regct ^ state.regbk;
    state.regbk = state.regbk | state.regc;
    state.regct = state.regbT & ~ state.regbM;
    state.regct = state.regt ^ state.regct;
    state.regct = state.regct | state.regc;
    state.regaQ = state.regbT & ~ state.regaQ;
    state.regaQ = state.regbM ^ state.regaQ;
    state.regaQ = state.regc & state.regaQ;
    state.regae = state.regae & state.regbT;
    state.regae = state.regO ^ state.regae;
    // regcp is rebuilt as (regbT | regcp) ^ regaD and then XORed into both regbk and regaQ, so
    // these two share that term.
    state.regcp = state.regbT | state.regcp;
    state.regcp = state.regaD ^ state.regcp;
    state.regbk = state.regcp ^ state.regbk;
    state.regaQ = state.regcp ^ state.regaQ;
    state.regaY = state.regaY ^ state.regbT;
    state.regct = state.regaY ^ state.regct;
    state.regcl = state.regbT & state.regcl;
    state.regcl = state.regaT ^ state.regcl;
    state.regcl = state.regcl | state.regc;
    state.regcl = state.regae ^ state.regcl;
    // regae's previous value has just gone into regcl, and it now restarts from regt & ~regbT.
    // This requires regt to be read before regbT toggles it a few steps below.
    state.regae = state.regt & ~ state.regbT;
    state.regae = state.regc | state.regae;
    state.regaT = state.regbT & ~ state.regaT;
    state.regaT = state.regaR ^ state.regaT;
    state.regae = state.regaT ^ state.regae;
    state.regaT = state.regbT & ~ state.regy;
    state.regaT = state.regau ^ state.regaT;
    state.regaT = state.regaT & ~ state.regc;
    state.regt = state.regt ^ state.regbT;
    state.regaT = state.regt ^ state.regaT;
    state.regbG = state.regbT & ~ state.regbG;
    state.regbG = state.regcc ^ state.regbG;
    state.regbG = state.regc | state.regbG;
    state.regcB = state.regbT & state.regcB;
    state.regcB = state.regcD ^ state.regcB;
    state.regbG = state.regcB ^ state.regbG;
    // regcB and regcD both start as regH & ~regf. regcD then gains regbs, which is still regbY &
    // ~regf, and loses the bits where regbr is set.
    state.regcB = state.regH & ~ state.regf;
    state.regcD = state.regH & ~ state.regf;
    state.regcD = state.regbs ^ state.regcD;
    state.regcD = state.regcD & ~ state.regbr;
    // regcc = regbY | regf feeds three copies of regH & ~regcc. The third becomes regcc ^ (regH &
    // ~regcc), which is regH | regcc, so regcc=0 and regH=1 give 1.
    state.regcc = state.regbY | state.regf;
    state.regt = state.regH & ~ state.regcc;
    state.regau = state.regH & ~ state.regcc;
    state.regau = state.regbs ^ state.regau;
    state.regbs = state.regH & ~ state.regcc;
    state.regbs = state.regcc ^ state.regbs;
    // regcc is replaced by regbY & regf only after the OR form has been used for regt, regau and
    // regbs.
    state.regcc = state.regbY & state.regf;
    state.regaR = state.regf & ~ state.regbY;
    state.regcD = state.regaR ^ state.regcD;
    state.regcD = state.regZ | state.regcD;
    state.regcD = state.regX ^ state.regcD;
    // regX = (regH & ~regaR) ^ regaR equals regH | regaR. Its complement, masked by regbr and
    // XORed with regbO, is then forced to 1 wherever regZ is 1.
    state.regX = state.regH & ~ state.regaR;
    state.regX = state.regaR ^ state.regX;
    state.regX = state.regbr & ~ state.regX;
    state.regX = state.regbO ^ state.regX;
    state.regX = state.regZ | state.regX;
    // regbO reduces to regf & regbY, since regaR = regf & ~regbY. With regf=1, regbY=1 gives
    // regaR=0 and regbO=1, while regbY=0 gives regaR=1 and regbO=0.
    state.regbO = state.regf & ~ state.regaR;
    state.regaY = state.regbr | state.regbO;
    state.regaN = state.regbO ^ state.regaN;
    state.regcv = state.regaN ^ state.regcv;
    // regaN = (regH & regaR) ^ regaR reduces to regaR & ~regH. It feeds regcp, regao and regbO
    // before being reused for regbY ^ regf.
    state.regaN = state.regH & state.regaR;
    state.regaN = state.regaR ^ state.regaN;
    state.regcp = state.regaN & state.regbr;
    state.regcp = state.regbO ^ state.regcp;
    state.regcp = state.regZ | state.regcp;
    state.regao = state.regaN ^ state.regao;
    state.regao = state.regZ | state.regao;
    state.regbO = state.regbr | state.regaN;
    state.regbO = state.regbI ^ state.regbO;
    state.regcp = state.regbO ^ state.regcp;
    state.regaY = state.regaN ^ state.regaY;
    state.regaY = state.regaY & ~ state.regZ;
    state.regaN = state.regbY ^ state.regf;
    state.regaW = state.regaN ^ state.regaW;
    state.regaW = state.regaW & ~ state.regbr;
    state.regaW = state.regbs ^ state.regaW;
    state.regaY = state.regaW ^ state.regaY;
    state.regaY = state.regbt & ~ state.regaY;
    state.regaY = state.regcp ^ state.regaY;
    state.regbF = state.regaY ^ state.regbF;
    // regaY = ((regA & regbF) & ~regI) | regbb. regbb is ORed in as a forcing term in several
    // steps of this stretch, which is driven by the new regbF together with regA, regk and regI.
    state.regaY = state.regA & state.regbF;
    state.regaY = state.regaY & ~ state.regI;
    state.regaY = state.regbb | state.regaY;
    // regcp = regk ^ regbF and regbO = regk & ~regbF are reused by many of the following steps,
    // and regbs is reused for regcp ^ regA.
    state.regcp = state.regk ^ state.regbF;
    state.regaW = state.regA & state.regcp;
    state.regbs = state.regcp ^ state.regA;
    state.regbO = state.regk & ~ state.regbF;
    state.regbI = state.regA & state.regbO;
    state.regbI = state.regk ^ state.regbI;
    // regaD = ((regbI | regI) ^ regk) | regbb, with regbI = (regA & regbO) ^ regk from just above.
    state.regaD = state.regbI | state.regI;
    state.regaD = state.regk ^ state.regaD;
    state.regaD = state.regbb | state.regaD;
    // regbM starts as regA & regbO. It is used twice under ~regI, for regby and regaa, before
    // being masked by regI itself.
    state.regbM = state.regA & state.regbO;
    state.regby = state.regI & ~ state.regbM;
    state.regby = state.regk ^ state.regby;
    state.regaa = state.regI & ~ state.regbM;
    state.regaa = state.regcp ^ state.regaa;
    state.regbM = state.regI & state.regbM;
    state.regbM = state.regA ^ state.regbM;
    state.regbM = state.regbM & ~ state.regbb;
    state.regbM = state.regaa ^ state.regbM;
    state.regaa = state.regA & ~ state.regbO;
    state.regaa = state.regbF ^ state.regaa;
    // regb = (regA & ~regbF) ^ regbF equals regA | regbF: with regbF=1 it is 1, and with regbF=0
    // it equals regA.
    state.regb = state.regA & ~ state.regbF;
    state.regb = state.regbF ^ state.regb;
    state.regbS = state.regb & ~ state.regI;
    state.regbS = state.regA ^ state.regbS;
    state.regbS = state.regbb | state.regbS;
    state.regb = state.regb & ~ state.regI;
    // regL gains (regbF & ~regct) ^ regaQ. Afterwards regct and regaQ are reused for regh ^ regL
    // and regh & regL.
    state.regct = state.regbF & ~ state.regct;
    state.regct = state.regaQ ^ state.regct;
    state.regL = state.regct ^ state.regL;
    state.regct = state.regh ^ state.regL;
    state.regaQ = state.regh & state.regL;
    // regaq = regL & ~(regh & regL) is regL & ~regh, the same as regaX. regbx = (regh | regL) &
    // ~regL is regh & ~regL, the same as regcq. For regh=0 and regL=1, regaq=1 and regbx=0.
    state.regaq = state.regL & ~ state.regaQ;
    state.regaX = state.regL & ~ state.regh;
    state.regat = state.regh | state.regL;
    state.regbx = state.regat & ~ state.regL;
    state.regcq = state.regh & ~ state.regL;
    // regaL gains (regbF & ~regcl) ^ regbk, read before regcl and regbk get new values below.
    state.regcl = state.regbF & ~ state.regcl;
    state.regcl = state.regbk ^ state.regcl;
    state.regaL = state.regcl ^ state.regaL;
    // regcl is rebuilt as ((regbF & regk & regA) ^ regbO) & regI, with regbO still regk & ~regbF.
    // regbO becomes (regk | regbF) ^ regA only after that read.
    state.regcl = state.regbF & state.regk;
    state.regcl = state.regA & state.regcl;
    state.regcl = state.regbO ^ state.regcl;
    state.regcl = state.regI & state.regcl;
    state.regbk = state.regk | state.regbF;
    state.regck = state.regA & ~ state.regbk;
    state.regck = state.regbO ^ state.regck;
    state.regck = state.regck & ~ state.regI;
    state.regbO = state.regbk ^ state.regA;
    // regaD gains regcl ^ regbO with both at their newest values, so these steps must stay below
    // the rebuilding of regcl and regbO.
    state.regcl = state.regbO ^ state.regcl;
    state.regaD = state.regcl ^ state.regaD;
    state.regaW = state.regbk ^ state.regaW;
    state.regaW = state.regaW | state.regI;
    state.regaW = state.regbI ^ state.regaW;
    // regap gains (regbF & ~regai) ^ regbG before regai and regbG are replaced. regbG's new chain
    // then ends in regbE.
    state.regai = state.regbF & ~ state.regai;
    state.regai = state.regbG ^ state.regai;
    state.regap = state.regai ^ state.regap;
    // regai becomes regI & ~(regA & ~regbF). With regA=1 and regbF=0 it is 0; otherwise it equals
    // regI.
    state.regai = state.regA & ~ state.regbF;
    state.regai = state.regI & ~ state.regai;
    state.regbG = state.regA & state.regbF;
    state.regbG = state.regcp ^ state.regbG;
    state.regbG = state.regbG | state.regI;
    state.regbG = state.regk ^ state.regbG;
    state.regbG = state.regbG & ~ state.regbb;
    state.regbG = state.regaW ^ state.regbG;
    state.regbG = state.regc & ~ state.regbG;
    state.regbG = state.regaD ^ state.regbG;
    state.regbE = state.regbG ^ state.regbE;
    // regp gains (regbF & ~regaT) ^ regae. regaT is then reused for regbF & ~regk, which makes
    // regae = regbF & ~regaT equal to regbF & regk.
    state.regaT = state.regbF & ~ state.regaT;
    state.regaT = state.regae ^ state.regaT;
    state.regp = state.regaT ^ state.regp;
    state.regaT = state.regbF & ~ state.regk;
    state.regae = state.regbF & ~ state.regaT;
    state.regae = state.regI & ~ state.regae;
    state.regae = state.regbb | state.regae;
    state.regae = state.regby ^ state.regae;
    state.regae = state.regc & ~ state.regae;
    // regN gains a value built from regaT, regbb, regck, regc and regbM. Where regc is 0, that
    // value reduces to regbM.
    state.regb = state.regaT ^ state.regb;
    state.regb = state.regbb | state.regb;
    state.regb = state.regck ^ state.regb;
    state.regb = state.regc & state.regb;
    state.regb = state.regbM ^ state.regb;
    state.regN = state.regb ^ state.regN;
    // The block below forms many products of the new regN with regF, regV, regh and regp. Most are
    // kept or cleared by regaL and left in scratch registers that regal and later regad select
    // from.
    state.regb = state.regN & state.regF;
    state.regbM = state.regV & state.regb;
    state.regbM = state.regN ^ state.regbM;
    state.regbM = state.regaL & ~ state.regbM;
    state.regck = state.regV & state.regb;
    state.regby = state.regV & ~ state.regN;
    state.regby = state.regF ^ state.regby;
    state.regby = state.regby | state.regaL;
    state.regbG = state.regN & state.regh;
    state.regaD = state.regh & ~ state.regbG;
    state.regcE = state.regN ^ state.regcE;
    state.regaW = state.regV & ~ state.regN;
    state.regcp = state.regN & ~ state.regh;
    // regcl = regF ^ regN, and regbO = (((regV & ~regcl) ^ regF) & regaL) ^ regN, so with regaL=0
    // regbO is just regN.
    state.regcl = state.regF ^ state.regN;
    state.regbO = state.regV & ~ state.regcl;
    state.regbO = state.regF ^ state.regbO;
    state.regbO = state.regaL & state.regbO;
    state.regbO = state.regN ^ state.regbO;
    state.regaE = state.regV & ~ state.regcl;
    state.regaE = state.regb ^ state.regaE;
    state.regaE = state.regaE & ~ state.regaL;
    state.regcz = state.regV & state.regcl;
    state.regcm = state.regV & state.regcl;
    state.regaw = state.regcl ^ state.regaw;
    state.regaw = state.regaw & ~ state.regaL;
    state.regcj = state.regV & ~ state.regcl;
    state.regcu = state.regN & state.regp;
    // regcA = regF | regN is XORed into regaW. regcA is then replaced by (regV & ~regcA) ^ regb,
    // where regb still holds regN & regF.
    state.regcA = state.regF | state.regN;
    state.regaW = state.regcA ^ state.regaW;
    state.regbh = state.regaW | state.regaL;
    state.regbh = state.regcm ^ state.regbh;
    state.regbM = state.regaW ^ state.regbM;
    state.regcA = state.regV & ~ state.regcA;
    state.regcA = state.regb ^ state.regcA;
    state.regaw = state.regcA ^ state.regaw;
    state.regcA = state.regaL & state.regcA;
    state.regb = state.regh & ~ state.regN;
    state.regaW = state.regF & ~ state.regN;
    state.regcz = state.regaW ^ state.regcz;
    state.regby = state.regcz ^ state.regby;
    state.regcz = state.regaW | state.regaL;
    state.regcw = state.regV & ~ state.regaW;
    state.regcs = state.regaW ^ state.regcs;
    state.regaV = state.regcs & ~ state.regaL;
    state.regaV = state.regcE ^ state.regaV;
    state.regcs = state.regcs & ~ state.regaL;
    state.regcs = state.regF ^ state.regcs;
    state.regaW = state.regaW | state.regN;
    state.regch = state.regV & state.regaW;
    state.regch = state.regch & ~ state.regaL;
    state.regcj = state.regaW ^ state.regcj;
    state.regcj = state.regaL & state.regcj;
    state.regcj = state.regcm ^ state.regcj;
    state.regcm = state.regV & state.regaW;
    state.regcm = state.regaW ^ state.regcm;
    state.regcm = state.regcm & ~ state.regaL;
    state.regcm = state.regcE ^ state.regcm;
    // regaW = (regN | regh) & ~regh reduces to regN & ~regh, the same as regcp above, and regbj =
    // regp | regaW.
    state.regcE = state.regN | state.regh;
    state.regaW = state.regcE & ~ state.regh;
    state.regbj = state.regp | state.regaW;
    // regbZ = regN & ~regF enters regck, regcw (and through it regcz) and regam, before regbZ is
    // reused for regN ^ regh.
    state.regbZ = state.regN & ~ state.regF;
    state.regck = state.regbZ ^ state.regck;
    state.regcA = state.regck ^ state.regcA;
    state.regck = state.regck & ~ state.regaL;
    state.regck = state.regN ^ state.regck;
    state.regcw = state.regbZ ^ state.regcw;
    state.regcz = state.regcw ^ state.regcz;
    state.regcw = state.regV & state.regbZ;
    state.regcw = state.regcl ^ state.regcw;
    state.regch = state.regcw ^ state.regch;
    state.regam = state.regbZ ^ state.regam;
    state.regcw = state.regam & ~ state.regaL;
    state.regcw = state.regbZ ^ state.regcw;
    state.regam = state.regam & ~ state.regaL;
    state.regam = state.regV ^ state.regam;
    state.regbZ = state.regN ^ state.regh;
    state.regcl = state.regA & state.regaT;
    state.regai = state.regcl ^ state.regai;
    state.regai = state.regai & ~ state.regbb;
    state.regcl = state.regI & ~ state.regaT;
    state.regcl = state.regbs ^ state.regcl;
    state.regai = state.regcl ^ state.regai;
    // regae ends as its earlier value ^ regai ^ regH, where regai mixes regA & regaT, regbb and
    // regI & ~regaT.
    state.regae = state.regai ^ state.regae;
    state.regae = state.regae ^ state.regH;
    // regT gains a value assembled from regaT, regbk, regaa, regbS, regc, regbI and regaY under
    // regA and regI masks. regh & regT is then copied into regbS and regaY.
    state.regaT = state.regA & ~ state.regaT;
    state.regaT = state.regbk ^ state.regaT;
    state.regbk = state.regI & ~ state.regaT;
    state.regbk = state.regaa ^ state.regbk;
    state.regbS = state.regbk ^ state.regbS;
    state.regbS = state.regc & ~ state.regbS;
    state.regaT = state.regI & state.regaT;
    state.regaT = state.regbI ^ state.regaT;
    state.regaY = state.regaT ^ state.regaY;
    state.regbS = state.regaY ^ state.regbS;
    state.regT = state.regbS ^ state.regT;
    state.regbS = state.regh & state.regT;
    state.regaY = state.regh & state.regT;
    state.regbx = state.regT & ~ state.regbx;
    // regu gains a value built mainly from regaN, regH, regbY, regZ and regbt. Afterwards rege,
    // regu, regK, regbK and regm drive the next block.
    state.regt = state.regaN ^ state.regt;
    state.regcC = state.regt ^ state.regcC;
    state.regcB = state.regaN ^ state.regcB;
    state.regS = state.regcB ^ state.regS;
    state.regX = state.regS ^ state.regX;
    state.regS = state.regH & ~ state.regaN;
    state.regS = state.regbY ^ state.regS;
    state.regS = state.regS & ~ state.regZ;
    state.regS = state.regau ^ state.regS;
    state.regS = state.regbt & ~ state.regS;
    state.regS = state.regX ^ state.regS;
    state.regu = state.regS ^ state.regu;
    // regS = (rege | regu) & ~rege reduces to regu & ~rege, so rege=0 and regu=1 give 1, and
    // rege=1 gives 0. regK | regS is then copied into regX, regau, regbY and regcB.
    state.regS = state.rege | state.regu;
    state.regS = state.regS & ~ state.rege;
    state.regX = state.regK | state.regS;
    state.regX = state.rege ^ state.regX;
    state.regau = state.regK | state.regS;
    state.regbY = state.regK | state.regS;
    state.regcB = state.regK | state.regS;
    state.regt = state.rege & ~ state.regu;
    state.regt = state.regt & ~ state.regK;
    state.regt = state.regS ^ state.regt;
    state.regt = state.regbK & ~ state.regt;
    // regS is reused for regu & rege, which makes regaT = rege & ~regS equal to rege & ~regu, and
    // later for regu & ~rege. Because regS takes three meanings in a few steps, each read must
    // stay next to the write it expects.
    state.regS = state.regu & state.rege;
    state.regaT = state.rege & ~ state.regS;
    state.regbI = state.regK | state.regaT;
    state.regbI = state.regS ^ state.regbI;
    state.regS = state.regu & ~ state.rege;
    state.regau = state.regS ^ state.regau;
    state.regau = state.regbK & ~ state.regau;
    state.regbk = state.regS & ~ state.regK;
    state.regbk = state.regbK & ~ state.regbk;
    state.regS = state.regS & ~ state.regK;
    state.regS = state.regaT ^ state.regS;
    state.regau = state.regS ^ state.regau;
    state.regbk = state.regS ^ state.regbk;
    state.regS = state.regbK & state.regu;
    state.regaT = state.regu ^ state.rege;
    state.regbY = state.regaT ^ state.regbY;
    state.regS = state.regbY ^ state.regS;
    state.regbY = state.regbK & state.regaT;
    state.regbY = state.regX ^ state.regbY;
    state.regbY = state.regbY & state.regm;
    state.regX = state.regK | state.regaT;
    state.regX = state.regu ^ state.regX;
    state.regt = state.regX ^ state.regt;
    state.regbY = state.regt ^ state.regbY;
    // regt = regbu & ~regbY and regbY = regbY & ~regbu, so at most one of them has any given bit
    // set. Both later gain regaa, with regt going into regal and regbY into regab; for regbY=1,
    // regbu=0 and regaa=0, regal gains 0 and regab gains 1.
    state.regt = state.regbu & ~ state.regbY;
    state.regbY = state.regbY & ~ state.regbu;
    state.regX = state.regK | state.regaT;
    state.regX = state.rege ^ state.regX;
    state.regaa = state.regbK & ~ state.regX;
    state.regaa = state.regcB ^ state.regaa;
    state.regaa = state.regm & state.regaa;
    state.regaa = state.regau ^ state.regaa;
    state.regt = state.regaa ^ state.regt;
    state.regal = state.regt ^ state.regal;
    // The new regal selects eight scratch values: regcw, regbM, regaV, regcs, regaE, regbh, regcA
    // and regam. Each becomes regal & x or regal & ~x, XORed with a partner register, so where
    // regal is 0 each is just its partner.
    state.regcw = state.regal & state.regcw;
    state.regcw = state.regck ^ state.regcw;
    state.regbM = state.regal & state.regbM;
    state.regbM = state.regcz ^ state.regbM;
    state.regaV = state.regal & ~ state.regaV;
    state.regaV = state.regcm ^ state.regaV;
    state.regcs = state.regal & ~ state.regcs;
    state.regcs = state.regch ^ state.regcs;
    state.regaE = state.regal & ~ state.regaE;
    state.regaE = state.regaw ^ state.regaE;
    state.regbh = state.regal & state.regbh;
    state.regbh = state.regcj ^ state.regbh;
    state.regcA = state.regal & ~ state.regcA;
    state.regcA = state.regby ^ state.regcA;
    state.regam = state.regal & state.regam;
    state.regam = state.regbO ^ state.regam;
    state.regbY = state.regaa ^ state.regbY;
    state.regab = state.regbY ^ state.regab;
    state.regX = state.regbK & ~ state.regX;
    state.regX = state.rege ^ state.regX;
    state.regX = state.regm & ~ state.regX;
    state.regX = state.regS ^ state.regX;
    state.regaT = state.regbK & state.regaT;
    state.regaT = state.regbI ^ state.regaT;
    state.regaT = state.regm & state.regaT;
    state.regaT = state.regbk ^ state.regaT;
    // regl gains (regbu & ~regaT) ^ regX, where regX and regaT were just rebuilt under the regbK
    // and regm masks.
    state.regbk = state.regbu & ~ state.regaT;
    state.regbk = state.regX ^ state.regbk;
    state.regl = state.regbk ^ state.regl;
    // regbk = (regl & ~regP) ^ regP reduces to regl | regP, and regS = (regl & regP) ^ regP
    // reduces to regP & ~regl. So regl=1 and regP=0 give regbk=1 and regS=0.
    state.regbk = state.regl & ~ state.regP;
    state.regbk = state.regP ^ state.regbk;
    state.regbI = state.regl & state.regP;
    state.regS = state.regl & state.regP;
    state.regS = state.regP ^ state.regS;
    state.regbY = state.regS & ~ state.regbE;
    state.regbY = state.regbI ^ state.regbY;
    state.regS = state.regS & ~ state.regbE;
    state.regbI = state.regl & ~ state.regP;
    // regaT is finished as ((regaT & ~regbu) ^ regX) ^ regbt, using the same regaT and regX that
    // just fed regl. It then pairs with regaF.
    state.regaT = state.regaT & ~ state.regbu;
    state.regaT = state.regX ^ state.regaT;
    state.regaT = state.regaT ^ state.regbt;
    state.regX = state.regaT & ~ state.regaF;
    state.regaa = state.regX | state.regaF;
    state.regbO = state.regaT | state.regaF;
    state.regby = state.regap | state.regbO;
    state.regcj = state.regap | state.regbO;
    // regaw = regaT ^ regaF, regch = regaF & regaT, and regcm = regaF & ~regaT. regcz = regaF &
    // ~regcm reduces to regaF & regaT, so regcz starts equal to regch.
    state.regaw = state.regaT ^ state.regaF;
    state.regch = state.regaF & state.regaT;
    state.regcm = state.regaF & ~ state.regaT;
    state.regcj = state.regcm ^ state.regcj;
    state.regcz = state.regaF & ~ state.regcm;
    // regbC gains a value from regH, regaN, regcc, regbv, regZ, regcC, regbt and regcD. It then
    // selects among registers, with regE or regM ORed in to force bits.
    state.regck = state.regH & state.regaN;
    state.regck = state.regcc ^ state.regck;
    state.regbv = state.regck ^ state.regbv;
    state.regbv = state.regbv & ~ state.regZ;
    state.regbv = state.regcC ^ state.regbv;
    state.regbv = state.regbt & state.regbv;
    state.regbv = state.regcD ^ state.regbv;
    state.regbC = state.regbv ^ state.regbC;
    // regbv holds rega ^ regbC here and is read once, into regca, before being reused.
    state.regbv = state.rega ^ state.regbC;
    state.regcD = state.regK | state.regbC;
    state.regcC = state.regbC & ~ state.regW;
    state.regcC = state.regbL ^ state.regcC;
    state.regcC = state.regE | state.regcC;
    state.regck = state.regba & ~ state.regbC;
    state.regck = state.regcF ^ state.regck;
    state.regck = state.regE | state.regck;
    state.regca = state.regbC & ~ state.regca;
    state.regca = state.regd ^ state.regca;
    state.regcC = state.regca ^ state.regcC;
    state.regca = state.regbC & state.rego;
    state.regca = state.regs ^ state.regca;
    state.regca = state.regE | state.regca;
    state.regca = state.regbv ^ state.regca;
    state.regbL = state.regbC & ~ state.regbL;
    state.regbL = state.regW ^ state.regbL;
    state.regbL = state.regE | state.regbL;
    // regW = (regbC & regba) ^ regba reduces to regba & ~regbC. regbv = (regW & ~regE) ^ regW
    // reduces to regW & regE, which is then ORed with regM.
    state.regW = state.regbC & state.regba;
    state.regW = state.regba ^ state.regW;
    state.regbv = state.regW & ~ state.regE;
    state.regbv = state.regW ^ state.regbv;
    state.regbv = state.regbv | state.regM;
    state.regW = state.regbC & ~ state.regaP;
    state.regs = state.regbe & state.regW;
    state.regd = state.regW ^ state.regbe;
    state.regd = state.regd & state.regK;
    state.regd = state.regd & ~ state.regcF;
    state.regcc = state.regW & state.regK;
    state.regcg = state.regbC & ~ state.regcg;
    state.regcg = state.regbH ^ state.regcg;
    // regbi gains regr ^ regbv after regr gains regcg. regbv is then reused for regP ^ regbi, an
    // input of the regl, regP and regbE block that follows.
    state.regr = state.regcg ^ state.regr;
    state.regbv = state.regr ^ state.regbv;
    state.regbi = state.regbv ^ state.regbi;
    state.regbv = state.regP ^ state.regbi;
    state.regr = state.regbv ^ state.regl;
    state.regr = state.regr | state.regbE;
    state.regcg = state.regl & ~ state.regbv;
    state.regbH = state.regl & ~ state.regbv;
    state.regbH = state.regbv ^ state.regbH;
    state.regbH = state.regbH | state.regbE;
    state.regt = state.regbi & ~ state.regP;
    state.regbI = state.regt ^ state.regbI;
    state.regbI = state.regbE & state.regbI;
    state.regbI = state.regbk ^ state.regbI;
    state.regau = state.regbi & ~ state.regt;
    state.regau = state.regl & ~ state.regau;
    state.regau = state.regt ^ state.regau;
    state.regau = state.regau | state.regbE;
    state.regcB = state.regl & state.regt;
    state.regcB = state.regcB & ~ state.regbE;
    state.regai = state.regt & ~ state.regbE;
    state.regai = state.regl ^ state.regai;
    state.regcl = state.regt ^ state.regl;
    state.regbs = state.regcl | state.regbE;
    state.regbs = state.regbk ^ state.regbs;
    state.regbk = state.regl & ~ state.regt;
    state.regbk = state.regbv ^ state.regbk;
    state.regbv = state.regbk | state.regbE;
    state.regbk = state.regbk ^ state.regbE;
    // regi = regP & ~regbi is zero wherever regbi is 1, so regcg = regbi | regi equals regbi |
    // regP.
    state.regi = state.regP & ~ state.regbi;
    state.regcg = state.regi ^ state.regcg;
    state.regS = state.regcg ^ state.regS;
    state.regcg = state.regbi | state.regi;
    state.regaH = state.regl & state.regcg;
    state.regaH = state.regi ^ state.regaH;
    state.regcx = state.regbE & state.regcg;
    state.regcx = state.regcl ^ state.regcx;
    state.regcl = state.regl & state.regcg;
    state.regcl = state.regt ^ state.regcl;
    state.regcl = state.regcl ^ state.regbE;
    state.regce = state.regl & state.regcg;
    state.regce = state.regbi ^ state.regce;
    state.regce = state.regce | state.regbE;
    state.regi = state.regl & state.regi;
    state.regi = state.regt ^ state.regi;
    state.regce = state.regi ^ state.regce;
    // regi receives regl & regbi twice. The first copy goes into regau; the second is XORed with
    // regt = regP & regbi and goes into regbH.
    state.regi = state.regl & state.regbi;
    state.regau = state.regi ^ state.regau;
    state.regi = state.regl & state.regbi;
    state.regt = state.regP & state.regbi;
    state.regi = state.regt ^ state.regi;
    state.regbH = state.regi ^ state.regbH;
    state.regt = state.regt ^ state.regl;
    state.regbv = state.regt ^ state.regbv;
    // regt = regl & ~(regbi | regP) is XORed with regcg, which still holds regbi | regP, then
    // masked by ~regbE and XORed with regaH.
    state.regt = state.regbi | state.regP;
    state.regt = state.regl & ~ state.regt;
    state.regt = state.regcg ^ state.regt;
    state.regt = state.regt & ~ state.regbE;
    state.regt = state.regaH ^ state.regt;
    state.regaS = state.regbC & ~ state.regaS;
    state.regaS = state.regaU ^ state.regaS;
    state.regaS = state.regaS & ~ state.regE;
    state.regaU = state.regaP ^ state.regbC;
    state.regcc = state.regaU ^ state.regcc;
    state.regcc = state.regcF | state.regcc;
    // regcg = regaP & regbC, and three copies of regbe & ~regcg feed regi, regbX and regbD with
    // different partners, before the collected value regd is folded into regbn.
    state.regaH = state.regbe & state.regbC;
    state.regcg = state.regaP & state.regbC;
    state.regaH = state.regcg ^ state.regaH;
    state.regaH = state.regK | state.regaH;
    state.regi = state.regbe & ~ state.regcg;
    state.regi = state.regcg ^ state.regi;
    state.regi = state.regi & ~ state.regcF;
    state.regbX = state.regbe & ~ state.regcg;
    state.regbX = state.regW ^ state.regbX;
    state.regbX = state.regbX & ~ state.regK;
    state.regbD = state.regbe & ~ state.regcg;
    state.regbD = state.regbC ^ state.regbD;
    state.regbX = state.regbD ^ state.regbX;
    state.regd = state.regbX ^ state.regd;
    state.regd = state.regbK | state.regd;
    state.regbX = state.regbe & state.regcg;
    state.regbX = state.regW ^ state.regbX;
    state.regbX = state.regbX & ~ state.regK;
    state.regbD = state.regbC & ~ state.regcg;
    state.regbD = state.regbe & ~ state.regbD;
    state.regbU = state.regbe & state.regcg;
    state.regbU = state.regK | state.regbU;
    state.regbU = state.regaU ^ state.regbU;
    state.regi = state.regbU ^ state.regi;
    state.regd = state.regi ^ state.regd;
    state.regbn = state.regd ^ state.regbn;
    // regbn now selects among many earlier products. regaa becomes ((regbn & regaa) ^ regcm) |
    // regap, which is regcm | regap wherever regbn is 0. regd = (regbn & ~regcm) ^ regcm reduces
    // to regbn | regcm.
    state.regaa = state.regbn & state.regaa;
    state.regaa = state.regcm ^ state.regaa;
    state.regaa = state.regap | state.regaa;
    state.regd = state.regbn & ~ state.regcm;
    state.regd = state.regcm ^ state.regd;
    state.regi = state.regap | state.regd;
    state.regbU = state.regbn & ~ state.regcm;
    state.regaU = state.regbn & state.regcm;
    state.regaU = state.regaF ^ state.regaU;
    state.regau = state.regbn & state.regau;
    state.regau = state.regbv ^ state.regau;
    state.regbv = state.regbn & state.regaT;
    state.regbv = state.regaw ^ state.regbv;
    // regbQ and regbw both start as regap | regbv; regbQ later gains regch, and regbw gains regaU.
    state.regbQ = state.regap | state.regbv;
    state.regbw = state.regap | state.regbv;
    state.regan = state.regbn & state.regaw;
    state.regby = state.regan ^ state.regby;
    state.regan = state.regbn & state.regX;
    state.regbN = state.regbn & state.regaT;
    state.regbN = state.regbN & ~ state.regap;
    state.regbN = state.regaU ^ state.regbN;
    state.regr = state.regbn & ~ state.regr;
    state.regr = state.regai ^ state.regr;
    state.regr = state.regcf & state.regr;
    state.regX = state.regX ^ state.regbn;
    state.regX = state.regap | state.regX;
    state.regX = state.regd ^ state.regX;
    state.regd = state.regbn & state.regcm;
    state.regd = state.regcm ^ state.regd;
    state.regd = state.regd & ~ state.regap;
    state.regai = state.regap & ~ state.regbn;
    state.regcm = state.regbn & state.regcm;
    state.regcm = state.regaT ^ state.regcm;
    state.regcm = state.regap | state.regcm;
    state.regaU = state.regbn & ~ state.regaT;
    state.regaU = state.regaF ^ state.regaU;
    state.regaM = state.regaU & state.regap;
    state.regaM = state.regbv ^ state.regaM;
    state.regbw = state.regaU ^ state.regbw;
    state.regch = state.regbn & state.regch;
    state.regch = state.regbO ^ state.regch;
    state.regbQ = state.regch ^ state.regbQ;
    state.regch = state.regbn & ~ state.regaF;
    state.regch = state.regaT ^ state.regch;
    state.regcm = state.regch ^ state.regcm;
    state.regce = state.regbn & ~ state.regce;
    state.regce = state.regt ^ state.regce;
    state.regch = state.regbn & ~ state.regaT;
    state.regch = state.regbO ^ state.regch;
    // rego gains (((regbn & ~regr) ^ regai) & regcf) ^ ((regbn & ~regcB) ^ regbk), and regr is
    // then reused for a new regbn-selected value.
    state.regcB = state.regbn & ~ state.regcB;
    state.regcB = state.regbk ^ state.regcB;
    state.regr = state.regcB ^ state.regr;
    state.rego = state.regr ^ state.rego;
    state.regr = state.regbn & ~ state.regaw;
    state.regr = state.regcz ^ state.regr;
    state.regr = state.regap | state.regr;
    state.regr = state.regch ^ state.regr;
    state.regch = state.regbn & state.regaT;
    state.regch = state.regaT ^ state.regch;
    state.regi = state.regch ^ state.regi;
    state.regcl = state.regcl | state.regbn;
    state.regcl = state.regt ^ state.regcl;
    state.regbH = state.regbn & ~ state.regbH;
    state.regbH = state.regbI ^ state.regbH;
    state.regbH = state.regbH & state.regcf;
    state.regbH = state.regau ^ state.regbH;
    // regbb gains regbH, built from regbn, regbI, regcf and regau. regbb was read as a forcing
    // term throughout the earlier regbF stretch, so this update must stay after those reads.
    state.regbb = state.regbH ^ state.regbb;
    state.regS = state.regbn & state.regS;
    state.regS = state.regbY ^ state.regS;
    state.regS = state.regcf & ~ state.regS;
    state.regS = state.regce ^ state.regS;
    // regS gets a final XOR with regay, and regce receives its bitwise complement, so a bit of 1
    // in regS is 0 in regce. regbs is handled the same way just below, gaining regK and leaving
    // its complement in regcl.
    state.regS = state.regS ^ state.regay;
    state.regce = ~ state.regS;
    state.regbs = state.regbn & ~ state.regbs;
    state.regbs = state.regcx ^ state.regbs;
    state.regbs = state.regcf & ~ state.regbs;
    state.regbs = state.regcl ^ state.regbs;
    state.regbs = state.regbs ^ state.regK;
    state.regcl = ~ state.regbs;
    state.regaw = state.regaw ^ state.regbn;
    state.regaa = state.regaw ^ state.regaa;
    state.regbR = state.regbC & state.regbR;
    state.regbR = state.regcF ^ state.regbR;
    state.regbL = state.regbR ^ state.regbL;
    state.regbL = state.regM | state.regbL;
    state.regbR = state.regbe & state.regbC;
    state.regbR = state.regbC ^ state.regbR;
    state.regbR = state.regbR & ~ state.regK;
    state.regbR = state.regaP ^ state.regbR;
    state.regbR = state.regcF | state.regbR;
    state.regaw = state.regbe & ~ state.regbC;
    state.regaw = state.regaw & ~ state.regK;
    // rega = (regbC & ~rega) ^ regB reaches regZ through regck and regbL. regZ was read as a
    // forcing term earlier in the call, and the regf block below reads the new value.
    state.rega = state.regbC & ~ state.rega;
    state.rega = state.regB ^ state.rega;
    state.regck = state.rega ^ state.regck;
    state.regbL = state.regck ^ state.regbL;
    state.regZ = state.regbL ^ state.regZ;
    state.regbL = state.regZ & ~ state.regae;
    state.regck = state.regZ & ~ state.regae;
    state.regav = state.regbC & ~ state.regav;
    state.regav = state.regba ^ state.regav;
    state.regav = state.regav & ~ state.regE;
    state.regbA = state.regbC & ~ state.regbA;
    state.regbA = state.regaf ^ state.regbA;
    state.regaS = state.regbA ^ state.regaS;
    state.regaS = state.regaS & ~ state.regM;
    state.regaS = state.regcC ^ state.regaS;
    // regad gains regaS and selects four values regal prepared: regcs, regam, regcw and regaV. The
    // first three update regbu and regaI and set regam (after an XOR with regcF); each result's
    // complement is then stored in regcs, regaE and regcw. The fourth updates regk.
    state.regad = state.regaS ^ state.regad;
    state.regcs = state.regad & ~ state.regcs;
    state.regcs = state.regcA ^ state.regcs;
    state.regbu = state.regcs ^ state.regbu;
    state.regcs = ~ state.regbu;
    state.regam = state.regad & state.regam;
    state.regam = state.regaE ^ state.regam;
    state.regam = state.regam ^ state.regcF;
    state.regaE = ~ state.regam;
    state.regcw = state.regad & ~ state.regcw;
    state.regcw = state.regbh ^ state.regcw;
    state.regaI = state.regcw ^ state.regaI;
    state.regcw = ~ state.regaI;
    state.regaV = state.regad & state.regaV;
    state.regaV = state.regbM ^ state.regaV;
    state.regk = state.regaV ^ state.regk;
    state.regaV = state.regbC ^ state.regbe;
    state.regaH = state.regaV ^ state.regaH;
    state.regaV = state.regaP | state.regbC;
    state.regbM = state.regbe & ~ state.regaV;
    state.regbM = state.regcg ^ state.regbM;
    state.regcg = state.regbe & state.regaV;
    state.regcg = state.regaV ^ state.regcg;
    state.regcg = state.regK | state.regcg;
    state.regcg = state.regbM ^ state.regcg;
    state.regs = state.regaV ^ state.regs;
    state.regs = state.regs & ~ state.regcF;
    state.regs = state.regcg ^ state.regs;
    state.regcg = state.regbe & ~ state.regaV;
    state.regcg = state.regaP ^ state.regcg;
    state.regcg = state.regcg & ~ state.regK;
    state.regcg = state.regcy ^ state.regcg;
    state.regcc = state.regcg ^ state.regcc;
    state.regcg = state.regbe & ~ state.regaV;
    state.regcg = state.regW ^ state.regcg;
    state.regcg = state.regcg & state.regK;
    state.regcg = state.regaP ^ state.regcg;
    // regf gains regbR, built as ((regcg ^ regbR) | regbK) ^ regs. regf was already updated once
    // near the start of the call, so it takes two contributions per call.
    state.regbR = state.regcg ^ state.regbR;
    state.regbR = state.regbR | state.regbK;
    state.regbR = state.regs ^ state.regbR;
    state.regf = state.regbR ^ state.regf;
    // From the new regf, the block below sets many registers as products of regf with regaG,
    // regae, regZ and regv, for example regs = regf & ~regae and regW = regs ^ regZ.
    state.regbR = state.regf & ~ state.regaG;
    state.regs = state.regf & ~ state.regae;
    // regcg = regZ & ~(regf & ~regs) reduces to regZ & ~(regf & regae), so regf=1, regae=1 and
    // regZ=1 give 0.
    state.regcg = state.regf & ~ state.regs;
    state.regcg = state.regZ & ~ state.regcg;
    state.regck = state.regs ^ state.regck;
    state.regW = state.regs ^ state.regZ;
    state.regcy = state.regZ & state.regs;
    state.regbM = state.regZ & state.regs;
    state.regbh = state.regf & ~ state.regaG;
    state.regbh = state.regv ^ state.regbh;
    state.regcA = state.regf & ~ state.regv;
    // With regaS = regf ^ regv, regbA and regba both equal regaS & ~regaG, and regcC and regaf
    // both equal regaG | regaS.
    state.regaS = state.regf ^ state.regv;
    state.regcC = state.regaG | state.regaS;
    state.regbA = state.regaS & ~ state.regaG;
    state.regaf = state.regaG | state.regaS;
    state.regba = state.regaS & ~ state.regaG;
    state.rega = state.regZ & state.regf;
    state.regcx = state.regZ & ~ state.regf;
    state.regbY = state.regaG | state.regf;
    state.regbY = state.regaS ^ state.regbY;
    // regaS = (regv | regf) & ~regv is taken after the OR form has built regbH. It reduces to regf
    // & ~regv, and regau = regaG | regaS.
    state.regaS = state.regv | state.regf;
    state.regbH = state.regaG | state.regaS;
    state.regaS = state.regaS & ~ state.regv;
    state.regau = state.regaG | state.regaS;
    state.regbH = state.regaS ^ state.regbH;
    state.regaS = state.regZ & state.regf;
    state.regbI = state.regZ & ~ state.regf;
    state.regt = state.regae | state.regf;
    state.regch = state.regt ^ state.regZ;
    state.regcz = state.regZ & ~ state.regt;
    state.regcz = state.regae ^ state.regcz;
    state.regcB = state.regZ & ~ state.regt;
    state.regbL = state.regt ^ state.regbL;
    state.regbL = state.regaT & ~ state.regbL;
    state.regt = state.regZ & ~ state.regf;
    state.regt = state.regs ^ state.regt;
    // regbO = regv & ~(regf & regv) reduces to regv & ~regf. It is XORed into regcC and regba and
    // rebuilds regaU.
    state.regbk = state.regf & state.regv;
    state.regbO = state.regv & ~ state.regbk;
    state.regcC = state.regbO ^ state.regcC;
    state.regba = state.regbO ^ state.regba;
    state.regaU = state.regaG | state.regbO;
    state.regaU = state.regbO ^ state.regaU;
    state.regbJ = state.regbk ^ state.regbJ;
    state.regbk = state.regae & ~ state.regf;
    state.regbO = state.regZ & ~ state.regbk;
    state.regcg = state.regbk ^ state.regcg;
    state.regaS = state.regbk ^ state.regaS;
    state.regbM = state.regbk ^ state.regbM;
    state.regbv = state.regbk | state.regf;
    state.regcy = state.regbv ^ state.regcy;
    state.regbO = state.regbv ^ state.regbO;
    state.regbO = state.regaT & state.regbO;
    state.regbv = state.regZ & ~ state.regbk;
    state.regbv = state.regbk ^ state.regbv;
    state.regas = state.regZ & state.regbk;
    state.regas = state.regs ^ state.regas;
    state.regbI = state.regbk ^ state.regbI;
    state.regcb = state.regbk ^ state.regZ;
    state.regaK = state.regZ & state.regf;
    state.regaK = state.regae ^ state.regaK;
    // regaJ = regae ^ regf gives regR = (regZ & regaJ) ^ regae and regaO = regaJ ^ regZ. regaJ is
    // then reused for regv & ~regf.
    state.regaJ = state.regae ^ state.regf;
    state.regR = state.regZ & state.regaJ;
    state.regR = state.regae ^ state.regR;
    state.regaO = state.regaJ ^ state.regZ;
    state.regcx = state.regaJ ^ state.regcx;
    state.regaJ = state.regv & ~ state.regf;
    state.regbR = state.regaJ ^ state.regbR;
    state.regar = state.regf ^ state.regaG;
    // regK, read as a mask many times above, is rewritten from regaV & ~regbC, regbD, regcF,
    // regbX, regbK and regcc and folded into regbl.
    state.regaV = state.regaV & ~ state.regbC;
    state.regK = state.regK | state.regaV;
    state.regK = state.regbD ^ state.regK;
    state.regK = state.regK & ~ state.regcF;
    state.regbD = state.regbe & ~ state.regbC;
    state.regbD = state.regbC ^ state.regbD;
    state.regbX = state.regbD ^ state.regbX;
    state.regK = state.regbX ^ state.regK;
    state.regK = state.regK & ~ state.regbK;
    state.regK = state.regcc ^ state.regK;
    state.regbl = state.regK ^ state.regbl;
    // regK, regbD, regbf and the first form of regJ all receive regaL & ~regbl, while regbX and
    // regbo both receive regbl | regaL.
    state.regK = state.regaL & ~ state.regbl;
    state.regcc = state.regaL ^ state.regbl;
    state.regbX = state.regbl | state.regaL;
    state.regbD = state.regaL & ~ state.regbl;
    state.regbo = state.regbl | state.regaL;
    state.regbf = state.regaL & ~ state.regbl;
    state.regJ = state.regaL & ~ state.regbl;
    // regJ = (regaL & ~regbl) ^ regaL reduces to regaL & regbl, which is then ANDed with regbi and
    // cleared from regbE. So regaL=1, regbl=1 and regbi=1 give regJ = regbE & ~1 = 0.
    state.regJ = state.regaL ^ state.regJ;
    state.regJ = state.regJ & state.regbi;
    state.regJ = state.regbE & ~ state.regJ;
    // regD gains (((regbC & ~regaA) ^ regB ^ regav) | regM) ^ regca. regD was read as a mask from
    // the start of the call, and the block below uses its new value with regT, regL, regh and
    // regab.
    state.regaA = state.regbC & ~ state.regaA;
    state.regaA = state.regB ^ state.regaA;
    state.regav = state.regaA ^ state.regav;
    state.regav = state.regav | state.regM;
    state.regav = state.regca ^ state.regav;
    state.regD = state.regav ^ state.regD;
    state.regav = state.regat & ~ state.regD;
    state.regav = state.regL ^ state.regav;
    state.regav = state.regT | state.regav;
    // regca = (regcq & ~regD) ^ regcq reduces to regcq & regD, and regaA = regca & ~regT.
    state.regca = state.regcq & ~ state.regD;
    state.regca = state.regcq ^ state.regca;
    state.regaA = state.regca & ~ state.regT;
    state.regcA = state.regcA & state.regD;
    state.regcA = state.regaU ^ state.regcA;
    state.regcA = state.regL & state.regcA;
    state.regB = state.regD | state.regat;
    state.regB = state.regh ^ state.regB;
    state.regB = state.regT & ~ state.regB;
    state.regbA = state.regD & ~ state.regbA;
    state.regbA = state.regbH ^ state.regbA;
    state.regbH = state.regaX & ~ state.regD;
    // regbV = (regD | regL) ^ regL reduces to regD & ~regL and feeds regaA and regbS. regbS is
    // then masked by ~regab and XORed with regaA.
    state.regbV = state.regD | state.regL;
    state.regbV = state.regL ^ state.regbV;
    state.regaA = state.regbV ^ state.regaA;
    state.regbS = state.regbV ^ state.regbS;
    state.regbS = state.regab & ~ state.regbS;
    state.regbS = state.regaA ^ state.regbS;
    state.regbV = state.regbV & ~ state.regT;
    // regaA = regD | regh, and regbg and regn both start from regT & ~regaA. regbg is then ANDed
    // with regab before regn is XORed in.
    state.regaA = state.regD | state.regh;
    state.regbg = state.regT & ~ state.regaA;
    state.regbg = state.regaX ^ state.regbg;
    state.regbg = state.regab & state.regbg;
    state.regn = state.regT & ~ state.regaA;
    state.regn = state.regbH ^ state.regn;
    state.regbg = state.regn ^ state.regbg;
    state.regaA = state.regT & ~ state.regaA;
    state.regaA = state.regL ^ state.regaA;
    state.regaA = state.regab & ~ state.regaA;
    state.regaq = state.regD | state.regaq;
    state.regaq = state.regat ^ state.regaq;
    state.regbx = state.regaq ^ state.regbx;
    state.regaA = state.regbx ^ state.regaA;
    state.regbx = state.regct ^ state.regD;
    state.regbV = state.regbx ^ state.regbV;
    state.regcC = state.regcC & ~ state.regD;
    state.regcC = state.regaU ^ state.regcC;
    state.regcC = state.regL & ~ state.regcC;
    state.regaU = state.regaQ & ~ state.regD;
    state.regaU = state.regcq ^ state.regaU;
    state.regaY = state.regaU ^ state.regaY;
    state.regaY = state.regab & state.regaY;
    state.regav = state.regaU ^ state.regav;
    state.regaQ = state.regaQ & ~ state.regD;
    state.regaQ = state.regT & ~ state.regaQ;
    state.regaQ = state.regbx ^ state.regaQ;
    state.regbh = state.regD & state.regbh;
    state.regbh = state.regar ^ state.regbh;
    state.regar = state.regT | state.regD;
    state.regaY = state.regar ^ state.regaY;
    state.regaf = state.regD | state.regaf;
    state.regaf = state.regaJ ^ state.regaf;
    state.regaf = state.regL & state.regaf;
    state.regaf = state.regbh ^ state.regaf;
    state.regaJ = state.regD & state.regaJ;
    state.regaJ = state.regau ^ state.regaJ;
    state.regaJ = state.regL & ~ state.regaJ;
    state.regaJ = state.regbA ^ state.regaJ;
    state.regbA = state.regcq & ~ state.regD;
    state.regbA = state.regct ^ state.regbA;
    state.regbA = state.regbA & ~ state.regT;
    state.regbA = state.regca ^ state.regbA;
    state.regbA = state.regab & ~ state.regbA;
    state.regbR = state.regD & state.regbR;
    state.regbR = state.regbY ^ state.regbR;
    state.regcC = state.regbR ^ state.regcC;
    state.regba = state.regD & ~ state.regba;
    state.regba = state.regbJ ^ state.regba;
    state.regcA = state.regba ^ state.regcA;
    state.regba = state.regat & ~ state.regD;
    state.regba = state.regaX ^ state.regba;
    state.regba = state.regba & ~ state.regT;
    state.regba = state.regbx ^ state.regba;
    state.regbA = state.regba ^ state.regbA;
    state.regct = state.regD | state.regct;
    state.regct = state.regat ^ state.regct;
    state.regB = state.regct ^ state.regB;
    state.regB = state.regab & ~ state.regB;
    state.regB = state.regbV ^ state.regB;
    // regbV = (regh & ~regD) ^ regh reduces to regh & regD, which is then masked by ~regT, XORed
    // with regD, ANDed with regab and XORed with regav.
    state.regbV = state.regh & ~ state.regD;
    state.regbV = state.regh ^ state.regbV;
    state.regbV = state.regbV & ~ state.regT;
    state.regbV = state.regD ^ state.regbV;
    state.regbV = state.regab & state.regbV;
    state.regbV = state.regav ^ state.regbV;
    state.regcq = state.regcq & ~ state.regD;
    state.regcq = state.regcq & state.regT;
    state.regcq = state.regab & ~ state.regcq;
    state.regcq = state.regaQ ^ state.regcq;
    // regaQ = regbe & regaP & ~regbC feeds both regcD and regaw. regx finally gains regcD after
    // regaw has been XORed into it.
    state.regaQ = state.regaP & ~ state.regbC;
    state.regaQ = state.regbe & state.regaQ;
    state.regcD = state.regaQ ^ state.regcD;
    state.regcD = state.regcF | state.regcD;
    state.regcD = state.regaV ^ state.regcD;
    state.regcD = state.regcD & ~ state.regbK;
    state.regaw = state.regaQ ^ state.regaw;
    state.regaw = state.regcF | state.regaw;
    state.regaw = state.regaH ^ state.regaw;
    state.regcD = state.regaw ^ state.regcD;
    state.regx = state.regcD ^ state.regx;
    // The last step rewrites regaN from regH and the regbY ^ regf value regaN received mid-call.
    // No later step reads regaN in this call.
    state.regaN = state.regH & ~ state.regaN;
  }
}
